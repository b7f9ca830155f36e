/*
 * Exposes Facebook init, login, logout and post to native code and delegates each to an optional
 * FacebookBridge. Login, logout and post are posted to the Android UI thread. FacebookInit runs on
 * the caller's thread and returns the bridge's result, or false when no bridge is set.
 */
package com.valvilia.sexy;

import proguard.annotation.Keep;

public class FacebookMgr extends AppHost {
	public FacebookBridge facebookImpl;

	@Override
	public void AppInit(SexyActivity activity) {
		super.AppInit(activity);
		NativeInitJNI();
	}

	@Keep
	public boolean FacebookInit(String appID, String link, int what) {
		return facebookImpl != null ? facebookImpl.FacebookInit(appID, link, what) : false;
	}

	@Keep
	public void FacebookLogin() {
		// Returns at once; login runs later on the UI thread, and a null bridge there makes it a
		// no-op.
		runOnUi(new Runnable() {
			@Override
			public void run() {
				login();
			}
		});
	}

	@Keep
	public void FacebookLogout() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				logout();
			}
		});
	}

	@Keep
	public void FacebookPost(final String name, final String caption, final String description, final String link, final String picture) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				post(name, caption, description, link, picture);
			}
		});
	}

	public void login() {
		if (facebookImpl != null) facebookImpl.FacebookLogin();
	}

	public void logout() {
		if (facebookImpl != null) facebookImpl.FacebookLogout();
	}

	public void post(String name, String caption, String description, String link, String picture) {
		if (facebookImpl != null) facebookImpl.FacebookPost(name, caption, description, link, picture);
	}

	public void runOnUi(Runnable r) {
		// Queues the work when called from another thread and runs it at once when already on the
		// UI thread.
		mActivity.runOnUiThread(r);
	}

	private native void NativeInitJNI();

}
