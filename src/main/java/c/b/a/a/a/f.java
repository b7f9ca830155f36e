package c.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class f extends com.google.android.gms.common.internal.v.a_2 {
	public static final Parcelable.Creator<f> CREATOR = new g();

	private final String k;
	private final int l;

	public f(final String name, final int count) {
		this.k = name;
		this.l = count;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		int position = com.google.android.gms.common.internal.v.c_2.a(dest);
		com.google.android.gms.common.internal.v.c_2.q(dest, 1, this.k, false);
		com.google.android.gms.common.internal.v.c_2.k(dest, 2, this.l);
		com.google.android.gms.common.internal.v.c_2.b(dest, position);
	}

	public final String f() {
		return this.k;
	}

	public final int zza() {
		return this.l;
	}
}
