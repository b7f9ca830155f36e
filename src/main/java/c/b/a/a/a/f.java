/*
 * Holds a name and a count and writes them to a Parcel as field 1 (a string) and field 2 (an int);
 * its CREATOR, g, reads the same ids.
 */
package c.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class f extends com.google.android.gms.common.internal.v.a_2 {
	public static final Parcelable.Creator<f> CREATOR = new g();

	private final String name;
	private final int count;

	public f(final String name, final int count) {
		this.name = name;
		this.count = count;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		int position = com.google.android.gms.common.internal.v.c_2.a(dest);
		com.google.android.gms.common.internal.v.c_2.q(dest, 1, this.name, false);
		// g reads id 2 back with t, so the int type written here must stay matched to that read.
		com.google.android.gms.common.internal.v.c_2.k(dest, 2, this.count);
		com.google.android.gms.common.internal.v.c_2.b(dest, position);
	}

	public final String f() {
		return this.name;
	}

	public final int zza() {
		return this.count;
	}
}
