// Stand-in for Google sign-in's client (not served here, and sign-in is not rebuilt): it signs in
// silently with the device's Google account, or with the account that the player picks in its
// sign-in screen (GoogleSignIn.getSignedInAccountFromIntent), and keeps that account where the
// app's sign-in storage (a_2) reads it: SharedPreferences com.google.android.gms.signin,
// defaultGoogleSignInAccount, then googleSignInAccount:<id> with the account's JSON.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import c.b.a.a.f.i;

public class GoogleSignInClient {
	// the app's context, where the signed-in account is kept
	private static Context context;

	GoogleSignInClient(Context context) {
		GoogleSignInClient.context = context.getApplicationContext();
	}

	private static SharedPreferences storage() {
		return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
	}

	static i<GoogleSignInAccount> signIn(String id) {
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

	public i<GoogleSignInAccount> silentSignIn() {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0) {
			return new i<GoogleSignInAccount>(null, new IllegalStateException("Sign in required"));
		}
		return signIn(accounts[0].name);
	}

	// the sign-in screen, which answers with the picked account's name (AccountManager.KEY_ACCOUNT_NAME)
	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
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
