package com.valvilia.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.valvilia.sexy.AdMgr;
import com.valvilia.sexy.AdProvider;
import com.valvilia.sexy.AdWaterfall;
import com.valvilia.sexy.EngineTest;
import com.valvilia.sexy.SexyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The engine's ad jobs: AdMgr with the game's AdMob interstitial, custom events and waterfalls. */
public class AdsTest extends EngineTest {
	final AdMgr adMgr = SexyActivity.adMgr;
	SexyActivity game;

	/** AdMob's mediation, as a custom event reports to it. */
	static class Mediation implements CustomEventInterstitialListener {
		final List<String> events = new ArrayList<String>();

		Mediation(CustomEventInterstitial event, String serverParameter) {
			event.requestInterstitialAd(SexyActivity.getActivity(), this, serverParameter, null, null);
			settle();
		}

		public void onAdLoaded() {
			events.add("loaded");
		}

		public void onAdFailedToLoad(int error) {
			events.add("failed " + error);
		}

		public void onAdOpened() {
			events.add("opened");
		}

		public void onAdClosed() {
			events.add("closed");
		}

		public void onAdClicked() {
			events.add("clicked");
		}

		public void onAdLeftApplication() {
			events.add("left");
		}
	}

	// the ads of a new process
	@Before
	public void launchGame() {
		AdMgr.initState.set(0);
		adMgr.currentAd = null;
		game = launch();
	}

	void startAds() {
		assertTrue(adMgr.AdSetParam("InitAds", 0));
		await("NativeAdNotifyAdsInited[1]");
	}

	@Test
	public void initAdsQueuesTheGamesInterstitial() {
		adMgr.AdLoad(false, 0);
		assertFalse(adMgr.AdReady(0));
		assertFalse(adMgr.AdShow(0));
		settle();
		assertEquals(Arrays.asList(), calls);

		startAds();
		assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdMobInterstitial) adMgr.currentAd).adUnitId);
		assertTrue(AdMobInterstitial.initComplete);
	}

	@Test
	public void interstitialLoadsShowsAndFinishes() {
		startAds();
		adMgr.AdLoad(false, 0);
		await("NativeAdNotifyLoaded[admob, 0]");
		assertTrue(adMgr.AdReady(0));
		assertTrue(adMgr.AdShow(0));
		await("NativeAdNotifyFinished[0]");
		assertEquals(calls.indexOf("NativeAdNotifyFinished[0]") - 1, calls.indexOf("NativeAdNotifyDisplayed[false, admob, 0]"));
		assertFalse(adMgr.AdReady(0));
	}

	@Test
	public void failedLoadIsReportedUnlessTheFallbackReloads() {
		startAds();
		AdMobInterstitial ad = (AdMobInterstitial) adMgr.currentAd;
		ad.adUnitId = null;
		adMgr.AdLoad(false, 0);
		assertTrue(ShadowLog.getLogsForTag("com.valvilia").stream()
				.anyMatch(log -> log.type == Log.ERROR && log.throwable instanceof NullPointerException));
		assertFalse(adMgr.AdReady(0));
		ad.adUnitId = "not-an-ad-unit";
		adMgr.AdLoad(false, 0);
		await("NativeAdNotifyFailed[Invalid Request, 0]");

		calls.clear();
		adMgr.AdLoad(false, 0);
		adMgr.onProviderFailed("AdParams"); // a placement of this load failed, as AdImpl reports it
		await("NativeAdNotifyFailed[Invalid Request, 0]");
		assertEquals(1, calls.size()); // the first failure took the fallback reload
		assertTrue(AdMgr.fallbackActive);
		new Mediation(new AdMobCustomServerParams(), "floor=2");
		await("NativeAdNotifyServerParams[Redo: true; floor=2]");
	}

	@Test
	public void customEventsReportToMediation() {
		startAds();
		Mediation house = new Mediation(new AdMobHouseAd(), "ca-app-pub-1/2");
		assertEquals(Arrays.asList("failed 1"), house.events);
		adMgr.AdSetParam("WantHouseAd", 1);
		AdMobHouseAd houseAd = new AdMobHouseAd();
		house = new Mediation(houseAd, "ca-app-pub-1/2");
		houseAd.showInterstitial();
		settle();
		assertEquals(Arrays.asList("loaded", "opened", "closed"), house.events);

		AdMobNullAd nullAd = new AdMobNullAd();
		Mediation none = new Mediation(nullAd, "");
		nullAd.showInterstitial();
		settle();
		assertEquals(Arrays.asList("loaded", "opened", "closed"), none.events);

		AdMobPurchaseAd purchaseAd = new AdMobPurchaseAd();
		Mediation purchase = new Mediation(purchaseAd, "remove_ads");
		purchaseAd.showInterstitial();
		await("NativeAdDoPurchaseDialog[remove_ads]");
		assertEquals(Arrays.asList("loaded", "opened", "closed"), purchase.events);

		Mediation params = new Mediation(new AdMobCustomServerParams(), "floor=1");
		await("NativeAdNotifyServerParams[floor=1]");
		adMgr.AdSetParam("AdServerParamsResult", 1);
		params = new Mediation(new AdMobCustomServerParams(), "floor=0");
		adMgr.AdSetParam("AdServerParamsResult", 0);
		settle();
		assertEquals(Arrays.asList("failed 0"), params.events);
	}

	@Test
	public void waterfallLoadsItsAdsInTurnUntilOneFills() {
		startAds();
		AdWaterfall waterfall = new AdWaterfall();
		adMgr.setAdProvider(waterfall);
		AdMobInterstitial.queueAd("not-an-ad-unit", "");
		AdMobInterstitial.queueAd("ca-app-pub-1/2", "");
		assertEquals(2, waterfall.ads.size());
		adMgr.AdLoad(false, 0);
		await("NativeAdNotifyLoaded[admob, 0]");
		assertTrue(adMgr.AdReady(0));

		waterfall.ads.remove(1);
		adMgr.AdLoad(true, 0);
		await("NativeAdNotifyFailed[No Fill, 0]");
	}

	@Test
	public void adParamsReachTheirHelpers() {
		startAds();
		assertTrue(adMgr.AdSetParam("SetAdImpl", 0));
		assertFalse(adMgr.AdSetParam("SetAdImpl", 1));

		adMgr.AdSetParam("CheckNeedConsent", 0);
		await("NativeAdNotifyConsentServerResult[1]");
		ConsentManager.startConsent("not-a-publisher-id");
		adMgr.AdSetParam("CheckNeedConsent", 0);
		await("NativeAdNotifyConsentServerResult[-1]");

		String adId = AdvertisingIdClient.getAdvertisingIdInfo(game).getId();
		adMgr.AdSetParam("GetAdId", 0);
		await("NativeAdNotifyAdvertisingIdResult[1, " + adId + ", 0]");

		assertTrue(adMgr.AdSetParam("WantHouseAd", 1));
		assertTrue(AdMobHouseAd.enabled);
		assertFalse(adMgr.AdSetParam("NoSuchParam", 0));

		List<String> testers = new ArrayList<String>();
		AdMgr.mediationTester = new AdProvider() {
			public void start() {
				testers.add("started");
			}
		};
		adMgr.AdSetDebugFilter("TestMediation");
		assertEquals(Arrays.asList("started"), testers);
		assertEquals("", AdMgr.debugFilter);
	}
}
