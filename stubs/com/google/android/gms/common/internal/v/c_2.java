// Stand-in for Play services' safe parcel writer (not served here), under the name of the app's
// obfuscated build. An object is its size and then its fields; a field is its id, its size and then
// its value, so that a reader can skip a field it does not know.
package com.google.android.gms.common.internal.v;

import android.os.Parcel;

public final class c_2 {
	// begins an object (or a field's value): answers where its size goes
	public static int a(final Parcel parcel) {
		final int position = parcel.dataPosition();
		parcel.writeInt(0);
		return position;
	}

	// finishes what began at the position: writes its size there
	public static void b(final Parcel parcel, final int position) {
		final int end = parcel.dataPosition();
		parcel.setDataPosition(position);
		parcel.writeInt(end - position - 4);
		parcel.setDataPosition(end);
	}

	public static void q(final Parcel parcel, final int id, final String value, final boolean writeNull) {
		if (value == null && !writeNull) {
			return;
		}
		parcel.writeInt(id);
		final int position = a(parcel);
		parcel.writeString(value);
		b(parcel, position);
	}

	public static void k(final Parcel parcel, final int id, final int value) {
		parcel.writeInt(id);
		final int position = a(parcel);
		parcel.writeInt(value);
		b(parcel, position);
	}
}
