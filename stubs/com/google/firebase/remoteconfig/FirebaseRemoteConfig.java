// Stand-in for Firebase Remote Config (not served here, and no Firebase server is rebuilt): it serves
// the values that a test has published; a fetch activates them.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import c.b.a.a.f.i;

public class FirebaseRemoteConfig {
	public static final Map<String, String> published = new HashMap<String, String>();
	private static FirebaseRemoteConfig instance;

	private final Map<String, String> active = new HashMap<String, String>();

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	// answers whether the fetched values changed the active ones
	public synchronized i<Boolean> fetchAndActivate() {
		boolean changed = !active.equals(published);
		active.clear();
		active.putAll(published);
		return new i<Boolean>(changed, null);
	}

	public synchronized String getString(String key) {
		String value = active.get(key);
		return value != null ? value : "";
	}
}
