// Stand-in for Play services' safe parcelable base (not served here), under the name of the app's
// obfuscated build.
package com.google.android.gms.common.internal.v;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}
}
