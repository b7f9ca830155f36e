// Stand-in for the Facebook SDK (not served here, and Facebook's services are not rebuilt):
// the app id that the SDK is set up with.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static String applicationId;
	private static boolean initialized;

	public static synchronized void setApplicationId(String id) {
		applicationId = id;
	}

	public static synchronized String getApplicationId() {
		return applicationId;
	}

	public static synchronized void sdkInitialize(Context context) {
		initialized = true;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}
}
