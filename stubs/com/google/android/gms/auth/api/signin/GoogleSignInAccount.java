// Stand-in for Google sign-in's account (not served here): the account's id, kept as JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
	private final String id;

	GoogleSignInAccount(String id) {
		this.id = id;
	}

	public static GoogleSignInAccount t(String json) throws JSONException {
		return new GoogleSignInAccount(new JSONObject(json).getString("id"));
	}

	public String getId() {
		return id;
	}
}
