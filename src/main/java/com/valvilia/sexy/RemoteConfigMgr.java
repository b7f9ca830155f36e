/*
 * Forwards native remote-config requests to an optional RemoteConfigBridge and returns load
 * results to native code. The bridge reports through notifyLoaded, which moves the result onto the
 * GL thread.
 */
package com.valvilia.sexy;

import proguard.annotation.Keep;

public class RemoteConfigMgr extends AppHost {
	public RemoteConfigBridge remoteConfigImpl;

	@Override
	public void AppInit(SexyActivity activity) {
		super.AppInit(activity);
		NativeInitJNI();
	}

	public boolean isImplMissing() {
		return remoteConfigImpl == null;
	}

	public void setImpl(RemoteConfigBridge remoteConfigBridge) {
		remoteConfigImpl = remoteConfigBridge;
		// The argument must not be null; the bridge receives a link back so it can call
		// notifyLoaded.
		remoteConfigBridge.remoteConfig = this;
		SetChild(remoteConfigBridge);
	}

	@Keep
	public String RemoteConfigGetVal(String key) {
		// Null when no bridge is set.
		return remoteConfigImpl != null ? remoteConfigImpl.RemoteConfigGetVal(key) : null;
	}

	@Keep
	public void RemoteConfigLoad(int timeout) {
		if (remoteConfigImpl != null) remoteConfigImpl.RemoteConfigLoad(timeout);
	}
	
	public void notifyLoaded(final int result) {
		// Bridge callbacks can arrive on any thread; queueEvent makes the native call on the GL
		// thread.
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeRemoteConfigNotifyLoaded(result);
			}
		});
	}

	private static native void NativeRemoteConfigNotifyLoaded(int result);
	private native void NativeInitJNI();

}
