// Stand-in for Google sign-in (not served here, and sign-in is not rebuilt): the last signed-in
// account is read through the app's sign-in storage (a_2).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.a.a_2;

public class GoogleSignIn {
	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(activity);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return a_2.a(context).b();
	}
}
