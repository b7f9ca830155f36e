/*
 * Holds two immutable strings and writes them to a Parcel as fields 1 and 2, between the position
 * returned by c_2.a and the closing c_2.b call; its CREATOR, e, rebuilds it.
 */
package c.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class d extends com.google.android.gms.common.internal.v.a_2 {
	public static final Parcelable.Creator<d> CREATOR = new e();

	private final String first;
	private final String second;

	public d(final String first, final String second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		int position = com.google.android.gms.common.internal.v.c_2.a(dest);
		// Ids 1 and 2 must match the cases that e.createFromParcel reads back.
		com.google.android.gms.common.internal.v.c_2.q(dest, 1, this.first, false);
		com.google.android.gms.common.internal.v.c_2.q(dest, 2, this.second, false);
		com.google.android.gms.common.internal.v.c_2.b(dest, position);
	}
}
