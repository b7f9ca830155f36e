// Stand-in for Google sign-in's client (not served here, and sign-in is not rebuilt): it signs in
// with the device's Google account and keeps that account where the app's sign-in storage (a_2)
// reads it: SharedPreferences com.google.android.gms.signin, defaultGoogleSignInAccount, then
// googleSignInAccount:<id> with the account's JSON.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.a.f.i;

public class GoogleSignInClient {
	private final Context context;

	GoogleSignInClient(Context context) {
		this.context = context.getApplicationContext();
	}

	private SharedPreferences storage() {
		return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
	}

	public i<GoogleSignInAccount> silentSignIn() {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0) {
			return new i<GoogleSignInAccount>(null, new IllegalStateException("Sign in required"));
		}
		String id = accounts[0].name;
		try {
			String json = new JSONObject().put("id", id).toString();
			storage().edit()
				.putString("defaultGoogleSignInAccount", id)
				.putString("googleSignInAccount:" + id, json)
				.apply();
			return new i<GoogleSignInAccount>(GoogleSignInAccount.t(json), null);
		} catch (JSONException e) {
			return new i<GoogleSignInAccount>(null, e);
		}
	}

	public i<Void> signOut() {
		SharedPreferences storage = storage();
		String id = storage.getString("defaultGoogleSignInAccount", null);
		storage.edit()
			.remove("defaultGoogleSignInAccount")
			.remove("googleSignInAccount:" + id)
			.apply();
		return new i<Void>(null, null);
	}
}
