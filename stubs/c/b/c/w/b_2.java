// Gson's type helpers under the names of the app's obfuscated build: they hand on to the served
// Gson's $Gson$Types.
package c.b.c.w;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class b_2
{
	public static Type b(Type type)
	{
		return $Gson$Types.canonicalize(type);
	}

	public static Class<?> k(Type type)
	{
		return $Gson$Types.getRawType(type);
	}

	public static boolean f(Type a, Type b)
	{
		return $Gson$Types.equals(a, b);
	}

	public static String u(Type type)
	{
		return $Gson$Types.typeToString(type);
	}
}
