// Stand-in for Play services' preconditions (not served here), under the name of the app's
// obfuscated build.
package com.google.android.gms.common.internal;

public final class n {
	public static <T> T j(final T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}
}
