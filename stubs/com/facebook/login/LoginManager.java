// Stand-in for the Facebook SDK's login (not served here, and Facebook login is not rebuilt): logging
// in grants the app's token the asked permissions; logging out drops it.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import java.util.Collection;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		AccessToken.setCurrentAccessToken(new AccessToken(FacebookSdk.getApplicationId(), permissions));
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
