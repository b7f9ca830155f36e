/*
 * Rebuilds an f from a Parcel by reading headers until the end value from y. Id 1 gives the name
 * through f, id 2 gives the count through t, and other ids go to x.
 */
package c.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class g implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		final int end = com.google.android.gms.common.internal.v.b_2.y(source);
		String name = null;
		// When a field is absent the name stays null and the count stays 0.
		int count = 0;

		while (source.dataPosition() < end) {
			final int header = com.google.android.gms.common.internal.v.b_2.r(source);
			switch (com.google.android.gms.common.internal.v.b_2.l(header)) {
				default:
					com.google.android.gms.common.internal.v.b_2.x(source, header);
					break;
				case 1:
					name = com.google.android.gms.common.internal.v.b_2.f(source, header);
					break;
				case 2:
					count = com.google.android.gms.common.internal.v.b_2.t(source, header);
					break;
			}
		}

		com.google.android.gms.common.internal.v.b_2.k(source, end);
		return new f(name, count);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new f[size];
	}
}
