/*
 * Rebuilds a d from a Parcel by reading field headers until the end value from y. Ids 1 and 2
 * become the two strings, and any other id is passed to x.
 */
package c.b.a.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class e implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		final int dataSize = com.google.android.gms.common.internal.v.b_2.y(source);
		String first = null;
		String second = null;

		// Each header picks its own case, so field order in the parcel does not matter; a field
		// that never appears leaves its string null.
		while (source.dataPosition() < dataSize) {
			final int field = com.google.android.gms.common.internal.v.b_2.r(source);
			switch (com.google.android.gms.common.internal.v.b_2.l(field)) {
				default:
					com.google.android.gms.common.internal.v.b_2.x(source, field);
					break;
				case 1:
					first = com.google.android.gms.common.internal.v.b_2.f(source, field);
					break;
				case 2:
					second = com.google.android.gms.common.internal.v.b_2.f(source, field);
					break;
			}
		}

		com.google.android.gms.common.internal.v.b_2.k(source, dataSize);
		return new d(first, second);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new d[size];
	}
}
