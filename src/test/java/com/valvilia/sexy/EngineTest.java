package com.valvilia.sexy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.valvilia.evilorbs.EvilOrbsGoogle;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Acts as Android and as the C++ engine: launches the game, and records each call of the engine's
 * native methods, such as "NativeAdNotifyLoaded[admob, 0]".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineTest.ActivityNatives.class, EngineTest.ViewNatives.class, EngineTest.AdsNatives.class,
		EngineTest.BridgeNatives.class, EngineTest.MusicNatives.class, EngineTest.RemoteConfigNatives.class})
public abstract class EngineTest {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	static void reached(String method, Object... args) {
		calls.add(method + Arrays.toString(args));
	}

	@Before
	public void forgetCalls() {
		calls.clear();
	}

	/** Starts the game as Android does, with the permissions of its manifest granted. */
	public static EvilOrbsGoogle launch() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
		return Robolectric.buildActivity(EvilOrbsGoogle.class).setup().get();
	}

	/** The engine's call of the package-private @Keep method, which JNI reaches. */
	public static boolean notifyOrAlert(String event, boolean params) {
		return SexyActivity.lifecycleMgr.notifyOrAlert(event, params);
	}

	/** Runs what the GL thread has queued. */
	static void drainGlThread() {
		CountDownLatch done = new CountDownLatch(1);
		SexyActivity.getActivity().glSurfaceView.queueEvent(done::countDown);
		try {
			done.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs what the GL thread and the main thread have queued, in turn. */
	public static void settle() {
		drainGlThread();
		for (int i = 0; i < 4; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			drainGlThread();
		}
	}

	/** Waits for a call to reach the engine, from whichever thread makes it. */
	public static void await(String call) {
		long deadline = System.currentTimeMillis() + 5000;
		settle();
		while (!calls.contains(call) && System.currentTimeMillis() < deadline) {
			settle();
		}
		assertTrue(call + " not in " + calls, calls.contains(call));
	}

	@Implements(SexyActivity.class)
	public static class ActivityNatives extends ShadowActivity {
		@Implementation
		protected static void NativeMsgBoxNotifyResult(int mbID, int clientResult) {
			reached("NativeMsgBoxNotifyResult", mbID, clientResult);
		}

		@Implementation
		protected static void NativeNotifyAppEnteredBackground() {
			reached("NativeNotifyAppEnteredBackground");
		}

		@Implementation
		protected static void NativeNotifyShareResult(int resultCode, String text) {
			reached("NativeNotifyShareResult", resultCode, text);
		}
	}

	@Implements(SexyGLSurfaceView.class)
	public static class ViewNatives extends ShadowGLSurfaceView {
		@Implementation
		protected static void SexyIOSKeyEvent(int c, int flags) {
			reached("SexyIOSKeyEvent", c, flags);
		}

		@Implementation
		protected static void SexyIOSTouchEvent(int type, int pointerId, float x, float y) {
			reached("SexyIOSTouchEvent", type, pointerId, x, y);
		}
	}

	@Implements(AdMgr.class)
	public static class AdsNatives {
		@Implementation
		protected static void NativeAdDoPurchaseDialog(String name) {
			reached("NativeAdDoPurchaseDialog", name);
		}

		@Implementation
		protected static void NativeAdNotifyAdsInited(int inited) {
			reached("NativeAdNotifyAdsInited", inited);
		}

		@Implementation
		protected static void NativeAdNotifyAdvertisingIdResult(int ok, String advId, int limitAdTrackingEnabled) {
			reached("NativeAdNotifyAdvertisingIdResult", ok, advId, limitAdTrackingEnabled);
		}

		@Implementation
		protected static void NativeAdNotifyConsentServerResult(int ok) {
			reached("NativeAdNotifyConsentServerResult", ok);
		}

		@Implementation
		protected static void NativeAdNotifyDisplayed(boolean fullscreen, String adkey, int flags) {
			reached("NativeAdNotifyDisplayed", fullscreen, adkey, flags);
		}

		@Implementation
		protected static void NativeAdNotifyFailed(String s, int w) {
			reached("NativeAdNotifyFailed", s, w);
		}

		@Implementation
		protected static void NativeAdNotifyFinished(int flags) {
			reached("NativeAdNotifyFinished", flags);
		}

		@Implementation
		protected static void NativeAdNotifyLoaded(String adkey, int flags) {
			reached("NativeAdNotifyLoaded", adkey, flags);
		}

		@Implementation
		protected static void NativeAdNotifyServerParams(String params) {
			reached("NativeAdNotifyServerParams", params);
		}
	}

	@Implements(NativeBridge.class)
	public static class BridgeNatives {
		@Implementation
		protected static void b(String event, int arg1, int arg2) {
			reached("b", event, arg1, arg2);
		}

		@Implementation
		protected static void j(String event, String arg1, String arg2, String arg3) {
			reached("j", event, arg1, arg2, arg3);
		}

		@Implementation
		protected static void m(boolean arg1) {
			reached("m", arg1);
		}
	}

	@Implements(MediaPlayerMgr.class)
	public static class MusicNatives {
		@Implementation
		protected static void NativeMusicNotifyComplete(int id) {
			reached("NativeMusicNotifyComplete", id);
		}
	}

	@Implements(RemoteConfigMgr.class)
	public static class RemoteConfigNatives {
		@Implementation
		protected static void NativeRemoteConfigNotifyLoaded(int result) {
			reached("NativeRemoteConfigNotifyLoaded", result);
		}
	}
}
