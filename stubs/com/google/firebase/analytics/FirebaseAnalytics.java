// Stand-in for Firebase Analytics (not served here, and no Firebase server is rebuilt): it collects
// the events logged while collection is enabled, where the SDK would send them to Firebase.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	public final List<Pair<String, Bundle>> events = new ArrayList<Pair<String, Bundle>>();
	private boolean collectionEnabled = true;

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
		collectionEnabled = enabled;
	}

	public void logEvent(String name, Bundle params) {
		if (collectionEnabled) {
			events.add(new Pair<String, Bundle>(name, params));
		}
	}
}
