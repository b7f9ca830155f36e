package c.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class d extends com.google.android.gms.common.internal.v.a_2 {
	public static final Parcelable.Creator<d> CREATOR = new e();

	private final String k;
	private final String l;

	public d(final String first, final String second) {
		this.k = first;
		this.l = second;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		int position = com.google.android.gms.common.internal.v.c_2.a(dest);
		com.google.android.gms.common.internal.v.c_2.q(dest, 1, this.k, false);
		com.google.android.gms.common.internal.v.c_2.q(dest, 2, this.l, false);
		com.google.android.gms.common.internal.v.c_2.b(dest, position);
	}
}
