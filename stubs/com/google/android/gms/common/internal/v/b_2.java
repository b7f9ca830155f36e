// Stand-in for Play services' safe parcel reader (not served here), under the name of the app's
// obfuscated build. It reads what c_2 writes: an object is its size and then its fields; a field is
// its id (its header), its size and then its value.
package com.google.android.gms.common.internal.v;

import android.os.Parcel;

public final class b_2 {
	// reads the size of an object (or of a field's value): answers where it ends
	public static int y(final Parcel parcel) {
		final int size = parcel.readInt();
		return parcel.dataPosition() + size;
	}

	public static int r(final Parcel parcel) {
		return parcel.readInt();
	}

	public static int l(final int header) {
		return header;
	}

	public static String f(final Parcel parcel, final int header) {
		final int end = y(parcel);
		final String value = parcel.readString();
		parcel.setDataPosition(end);
		return value;
	}

	public static int t(final Parcel parcel, final int header) {
		final int end = y(parcel);
		final int value = parcel.readInt();
		parcel.setDataPosition(end);
		return value;
	}

	public static void x(final Parcel parcel, final int header) {
		parcel.setDataPosition(y(parcel));
	}

	public static void k(final Parcel parcel, final int end) {
		if (parcel.dataPosition() != end) {
			throw new IllegalStateException("Overread allowed size end=" + end);
		}
	}
}
