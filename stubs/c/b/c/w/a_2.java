// Gson's preconditions under the names of the app's obfuscated build: they hand on to the served
// Gson's $Gson$Preconditions.
package c.b.c.w;

import com.google.gson.internal.$Gson$Preconditions;

public final class a_2
{
	public static <T> T b(T obj)
	{
		return $Gson$Preconditions.checkNotNull(obj);
	}
}
