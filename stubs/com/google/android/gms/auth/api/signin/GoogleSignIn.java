// Stand-in for Google sign-in (not served here, and sign-in is not rebuilt): the last signed-in
// account is read through the app's sign-in storage (a_2).
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.a.a_2;

import c.b.a.a.f.i;

public class GoogleSignIn {
	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(activity);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return a_2.a(context).b();
	}

	// the sign-in screen's result: signed in with the picked account, or cancelled without one
	public static i<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String id = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		if (id == null) {
			return new i<GoogleSignInAccount>(null, new IllegalStateException("Sign in cancelled"));
		}
		return GoogleSignInClient.signIn(id);
	}
}
