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
	public boolean FacebookInit(String a, String b, int c) {
		return facebookImpl != null ? facebookImpl.FacebookInit(a, b, c) : false;
	}

	@Keep
	public void FacebookLogin() {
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
	public void FacebookPost(final String a, final String b, final String c, final String d, final String e) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				post(a, b, c, d, e);
			}
		});
	}

	public void login() {
		if (facebookImpl != null) facebookImpl.FacebookLogin();
	}

	public void logout() {
		if (facebookImpl != null) facebookImpl.FacebookLogout();
	}

	public void post(String a, String b, String c, String d, String e) {
		if (facebookImpl != null) facebookImpl.FacebookPost(a, b, c, d, e);
	}

	public void runOnUi(Runnable r) {
		mActivity.runOnUiThread(r);
	}

	private native void NativeInitJNI();

}
