/*
 * Returns a new r built from the context, typed as b_2.
 */
package c.b.a.a.a;

import android.content.Context;

import c.b.a.a.d.b.r;

public final class a_2 {

	public static b_2 a(final Context context) {
		return new r(context);
	}
}
