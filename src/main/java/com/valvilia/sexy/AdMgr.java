/*
 * Connects the native engine's ad calls to Java ad providers and sends provider events back to
 * native code. The native side calls the kept methods, and each one resolves a placement to an
 * AdImpl through getAd. Provider callbacks are queued on glSurfaceView so that every native
 * notification runs on the GL thread. Load, ready and show do nothing until AdSetParam("InitAds")
 * has moved initState to 2. After that, failCount and firstFailure decide whether a finished load
 * starts a fallback through loadFallback or is reported to native code.
 */
package com.valvilia.sexy;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import proguard.annotation.Keep;

public class AdMgr extends AdListener {
	/**
	 * AdSetDebugFilter starts this provider when the filter reduces to "TestMediation"; while it
	 * is null, that filter value is kept unchanged.
	 */
	public static AdProvider mediationTester;
	// 0: 초기화 전, 1: 초기화 중, 2: 초기화 완료
	public static AtomicInteger initState = new AtomicInteger(0);
	/**
	 * Holds the text after the first colon of the last AdSetDebugFilter argument, without its
	 * final digit; debugFilterPrefix holds the text before the colon, or is empty when there is no
	 * colon.
	 */
	public static String debugFilter = "";
	public static String debugFilterPrefix = "";
	/**
	 * Set to true by loadFallback and reset to false by AdLoad with placement 0.
	 */
	public static boolean fallbackActive = false;
	/**
	 * NotifyAdLoaded reads this key, and NotifyAdOpened reads displayedAdKey, when the callback
	 * arrives; each captures the value, so native code receives the key as it was then, not when
	 * the queued event runs.
	 */
	public static String loadedAdKey = "";
	public static String displayedAdKey = "";
	public AdImpl currentAd;
	public AdMgrHolder consentHelper;
	/**
	 * Indexed by placement in getAd; setAdProvider replaces the whole list with the single new ad.
	 */
	public ArrayList<AdImpl> ads = new ArrayList<>();
	/**
	 * loadCount grows with every load cycle; failCount and firstFailure describe only provider
	 * failures since the last resetLoadState.
	 */
	public int loadCount = 0;
	public int failCount = 0;
	public String firstFailure = "";

	public static boolean isInitialized() {
		return initState.intValue() == 2;
	}

	/**
	 * Runs at the start of each primary or fallback load so that failures from an earlier cycle
	 * cannot trigger a fallback.
	 */
	private void resetLoadState() {
		loadCount++;
		failCount = 0;
		firstFailure = "";
	}

	private void initAds() {
		// Only the caller that moves the state from 0 to 1 starts initialization; calls made while
		// it runs do nothing, and calls made after it finishes only repeat the notification.
		if (initState.compareAndSet(0, 1)) {
			SexyActivity.runSilently(new Runnable() {
				@Override
				public void run() {
					mActivity.initAdProviders();
					// The state becomes 2 before the notification is queued, so native code that
					// reacts to it already sees isInitialized as true.
					initState.set(2);
					notifyAdsInited();
				}
			});
		} else if (initState.intValue() == 2) {
			notifyAdsInited();
		}
	}

	// 로드 실패 후 다른 광고로 다시 로드를 시도합니다.
	private boolean tryFallback() {
		AdImpl ad = currentAd;
		// A fallback needs a current ad that is not loading, not opened, and at least one recorded
		// failure; it is refused when the first failed provider's name equals loadedAdKey.
		if (ad == null) return false;
		if (ad.isLoading()) return false;
		if (currentAd.isOpened()) return false;
		if (failCount <= 0) return false;
		if (firstFailure.length() > 0 && firstFailure.equals(loadedAdKey)) return false;

		// loadFallback sets failCount back to 0, so another fallback needs a new onProviderFailed.
		return loadFallback();
	}

	static void doPurchaseDialog(String name) {
		NativeAdDoPurchaseDialog(name);
	}

	/**
	 * 광고를 가져오는 요청을 보냅니다. 광고를 로드하는 일부 시간이 소요될 수 있습니다.
	 * @param force			: 강제로 불러옵니다.
	 * @param placement		: 배치 ID, -1은 활성화된 배치를 나타냅니다
	 */
	@Keep
	public void AdLoad(boolean force, int placement) {
		if (!isInitialized()) return;

		AdImpl ad = getAd(placement);
		if (ad == null) return;

		// Only placement 0 starts a fresh cycle: AdLoad(true, 0) clears fallbackActive and the
		// counters, while AdLoad(false, 1) loads ads[1] with the counters left as they are.
		if (placement == 0) {
			fallbackActive = false;
			resetLoadState();
		}
		ad.loadAd(force);
	}

	/**
	 * 먼저 광고 시스템이 초기화되었는지 확인합니다.
	 * @return boolean		: 광고가 준비되었으면 True
	 */
	@Keep
	public boolean AdReady(int placement) {
		if (!isInitialized()) return false;

		AdImpl ad = getAd(placement);
		return ad != null ? ad.isReady() : false;
	}

	@Keep
	public void AdSetDebugFilter(String filter) {
		// The string is split at the first colon, e.g. "admob:Banner12" gives prefix "admob" and
		// filter "Banner12".
		int sep = filter.indexOf(':');
		if (sep >= 0) {
			debugFilter = filter.substring(sep + 1);
			debugFilterPrefix = filter.substring(0, sep);
		} else {
			debugFilter = filter;
			debugFilterPrefix = "";
		}

		// The greedy (.*) leaves only the last digit to (\d+), so "Banner12" becomes "Banner1" and
		// "TestMediation2" becomes "TestMediation".
		Matcher matcher = Pattern.compile("(.*)(\\d+)").matcher(debugFilter);
		if (matcher.matches()) {
			debugFilter = matcher.group(1);
		}

		if (debugFilter.equals("TestMediation")) {
			AdProvider tester = mediationTester;
			if (tester != null) {
				// The filter is cleared before the tester starts, so the test value does not stay
				// active afterwards.
				debugFilter = "";
				tester.start();
				return;
			}
		}
	}

	/**
	 * 광고 시스템의 예약된 기능을 설정합니다.
	 * @param param			: 예약된 기능
	 * @param value			: 기능별 값
	 */
	@Keep
	public boolean AdSetParam(String param, int value) {
		if (param.equals("SetAdImpl")) {
			// An index outside ads leaves currentAd unchanged and reports false.
			if (value >= 0 && value < ads.size()) {
				currentAd = ads.get(value);
				return true;
			}
			return false;
		}
		if (param.equals("CheckNeedConsent")) {
			AdMgrHolder helper = consentHelper;
			if (helper != null) {
				helper.checkNeedConsent();
				return true;
			}
			return false;
		}
		if (param.equals("GetAdId")) {
			AdMgrHolder helper = consentHelper;
			if (helper != null) {
				helper.requestAdvertisingId();
				return true;
			}
			return false;
		}
		if (param.equals("InitAds")) {
			// Accepted only while no provider has been selected and the activity is attached.
			if (currentAd == null && mActivity != null) {
				initAds();
				return true;
			}
			return false;
		}
		if (param.equals("NeedConsent")) {
			// Always answers true and does nothing else.
			return true;
		}
		if (param.equals("EnableAnalytics")) {
			// Any nonzero value enables collection.
			boolean enabled = value != 0;
			SexyActivity.analyticsMgr.setCollectionEnabled(enabled);
			return true;
		}
		if (param.equals("NativeAdRefresh")) {
			SexyActivity.nativeAdMgr.loadAd(false);
			return true;
		}
		if (param.equals("NativeAdClick")) {
			SexyActivity.nativeAdMgr.click(value);
			return true;
		}

		// Any other name is passed to the current ad's own AdSetParam; the result is false when
		// there is no current ad.
		AdImpl ad = currentAd;
		return ad != null ? ad.AdSetParam(param, value) : false;
	}

	/**
	 * 광고를 표시합니다.
	 * @return boolean		: 표시되었으면 True
	 */
	@Keep
	public boolean AdShow(int placement) {
		if (!isInitialized()) return false;

		AdImpl ad = getAd(placement);
		return ad != null ? ad.show() : false;
	}

	@Override
	public void AppInit(SexyActivity activity) {
		super.AppInit(activity);
		NativeInitJNI();
	}

	@Override
	public void NotifyAdClicked(final AdImpl ad) {
		// Provider callbacks can arrive on any thread; queueEvent moves the native call onto the
		// GL thread.
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyClicked(ad.slot);
			}
		});
	}

	@Override
	public void NotifyAdClosed(final AdImpl ad) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyFinished(ad.slot);
			}
		});
	}

	@Override
	public void NotifyAdFailedToLoad(final AdImpl ad, int errorCode, final String error) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				// When a fallback load starts, native code is not told about the failure; it hears
				// of it only when tryFallback refuses.
				if (tryFallback()) return;

				NativeAdNotifyFailed(error, ad.slot);
			}
		});
	}

	@Override
	public void NotifyAdLoaded(final AdImpl ad) {
		// The key is read now, before queuing, so a later change does not reach this notification.
		final String adKey = loadedAdKey;
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				// A successful load can still start a fallback when failures were recorded and the
				// guards in tryFallback pass; in that case the loaded notification is dropped.
				if (tryFallback()) return;

				NativeAdNotifyLoaded(adKey, ad.slot);
			}
		});
	}

	@Override
	public void NotifyAdOpened(final AdImpl ad, final boolean fullscreen) {
		final String adKey = displayedAdKey;
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyDisplayed(fullscreen, adKey, ad.slot);
			}
		});
	}

	/**
	 * Returns false before init or without a current ad; otherwise it returns whether
	 * currentAd.tryLoad started a load.
	 */
	public boolean loadFallback() {
		if (!isInitialized()) return false;
		if (currentAd == null) return false;

		fallbackActive = true;
		resetLoadState();
		return currentAd.tryLoad();
	}

	public void showPurchaseDialog(final String name) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				doPurchaseDialog(name);
			}
		});
	}

	// 범위를 벗어난 배치는 활성화된 광고를 반환합니다.
	public AdImpl getAd(int placement) {
		// With two ads, getAd(1) returns ads[1], while getAd(-1) or getAd(5) return currentAd.
		if (placement >= 0 && placement < ads.size()) {
			return ads.get(placement);
		}
		return currentAd;
	}

	public AdImpl getFirstAd() {
		if (!ads.isEmpty()) {
			return ads.get(0);
		}
		return currentAd;
	}

	/**
	 * True when no provider is set or when the current provider is a waterfall.
	 */
	public boolean isMediationOrEmpty() {
		AdImpl ad = currentAd;
		if (ad instanceof AdWaterfall) return true;

		return ad == null;
	}

	public void notifyAdvertisingIdResult(final int ok, final String advId, final int limitAdTrackingEnabled) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyAdvertisingIdResult(ok, advId, limitAdTrackingEnabled);
			}
		});
	}

	public void notifyConsentServerResult(final int ok) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyConsentServerResult(ok);
			}
		});
	}

	public void notifyAdFailedToOpen(final AdImpl ad, int errorCode, String error) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyFailedToOpen(ad.slot);
			}
		});
	}

	public void notifyServerParams(final String params) {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyServerParams(params);
			}
		});
	}

	public void notifyAdsInited() {
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeAdNotifyAdsInited(1);
			}
		});
	}

	public void onProviderFailed(String name) {
		// The count goes up on the caller's thread, but the fallback check runs later on the GL
		// thread.
		failCount++;
		mActivity.glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				tryFallback();
			}
		});
	}

	public void setFirstFailure(String name) {
		// Only the first failure after a reset is kept; later names are ignored until
		// resetLoadState clears it.
		if (firstFailure.length() == 0) {
			firstFailure = name;
		}
	}

	public void setConsentHelper(AdMgrHolder helper) {
		consentHelper = helper;
		if (helper != null) {
			// Gives the helper a link back, which it needs in order to report consent and
			// advertising-id results.
			helper.adMgr = this;
		}
	}

	public void setAdProvider(AdImpl ad) {
		AdImpl current = currentAd;
		// Once a waterfall is current, later providers become its children; any other provider
		// replaces currentAd, takes slot 0 and becomes the only entry in ads.
		if (current instanceof AdWaterfall) {
			((AdWaterfall) current).addChild(ad);
			return;
		}
		currentAd = ad;
		ad.listener = this;
		ad.slot = 0;
		SetChild(ad);
		ads.clear();
		ads.add(ad);
	}

	private static native void NativeAdDoPurchaseDialog(String name);
	private static native void NativeAdNotifyAdsInited(int inited);
	private static native void NativeAdNotifyAdvertisingIdResult(int ok, String advId, int limitAdTrackingEnabled);
	/**
	 * The int parameters of these notifications receive ad.slot.
	 */
	private static native void NativeAdNotifyClicked(int flags);
	private static native void NativeAdNotifyConsentServerResult(int ok);
	private static native void NativeAdNotifyDisplayed(boolean fullscreen, String adkey, int flags);
	private static native void NativeAdNotifyFailed(String s, int w);
	private static native void NativeAdNotifyFailedToOpen(int flags);
	private static native void NativeAdNotifyFinished(int flags);
	private static native void NativeAdNotifyLoaded(String adkey, int flags);
	private static native void NativeAdNotifyServerParams(String params);
	private native void NativeInitJNI();

	@Override
	public void NotifyAdLeftApplication(AdImpl ad) {
	}

}
