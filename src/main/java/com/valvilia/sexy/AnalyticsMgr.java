/*
 * Forwards native analytics calls to an optional AnalyticsBridge. Calls do nothing while no bridge
 * is set, and track events are dropped until AdMgr reports initialization.
 */
package com.valvilia.sexy;

import proguard.annotation.Keep;

public class AnalyticsMgr extends AppHost {
	public AnalyticsBridge analyticsImpl;

	@Override
	public void AppInit(SexyActivity activity) {
		super.AppInit(activity);
		NativeInitJNI();
	}

	public boolean isImplMissing() {
		return analyticsImpl == null;
	}

	public void setImpl(AnalyticsBridge analyticsBridge) {
		analyticsImpl = analyticsBridge;
		// The argument is dereferenced, so it must not be null; the bridge gets a link back to
		// this manager.
		analyticsBridge.analytics = this;
		SetChild(analyticsBridge);
	}

	public void setCollectionEnabled(boolean enabled) {
		if (analyticsImpl != null) analyticsImpl.setTracking(enabled);
	}
	
	@Keep
	public void AnalyticsTrack(int type, String p2, String p3, String p4, String p5, int val) {
		// Events sent before AdMgr reaches state 2 are dropped, not queued.
		if (!AdMgr.isInitialized()) return;

		if (analyticsImpl != null) analyticsImpl.AnalyticsTrack(type, p2, p3, p4, p5, val);
	}


	private native void NativeInitJNI();

}
