/*
 * Wraps a Google Mobile Ads interstitial as an AdImpl provider run by the shared AdMgr.
 * queueAdWithMode installs it, onCreate starts one-time SDK initialization, and doLoad builds a
 * request on the UI thread. The load callback stores the ad and calls onLoaded, which either
 * rejects it or tags its source. doShow displays the stored ad, and the content callback passes
 * click, open, close and show failures back to AdImpl. Static fields shared by all instances hold
 * the init state, the current source tag with its timestamp, and the network extras.
 */
package com.valvilia.admob;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.valvilia.sexy.AdImpl;
import com.valvilia.sexy.AdMgr;
import com.valvilia.sexy.DeviceInfo;
import com.valvilia.sexy.SexyActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMobInterstitial extends AdImpl implements OnInitializationCompleteListener {
    /**
     * needsInit is cleared by the first initializeAds call, so MobileAds.initialize runs once per
     * process; configureTestDevices reads useTestDevices.
     */
    public static boolean needsInit = true, useTestDevices;
    /**
     * Uptime of the latest markAdSource call; onLoaded treats a tag older than 1000 ms as stale.
     */
    public static long lastRequestTime;
    public static String adSource = "";
    public String adUnitId;

    public boolean isHouseAd = false;
    static long initStartTime;
    static boolean initComplete;

    /**
     * Starts empty; addNetworkExtras copies each entry into every request builder.
     */
    private static HashMap<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras = new HashMap<Class<? extends MediationExtrasReceiver>, Bundle>();

    InterstitialAd interstitialAd;

    private InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // The content callback must be attached before show, or click, open and close events
            // would not reach this provider.
            interstitialAd.setFullScreenContentCallback(contentCallback);
            AdMobInterstitial.this.onLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Clearing the ad makes a later doShow return false instead of showing an old ad.
            AdMobInterstitial.this.interstitialAd = null;
            AdMobInterstitial.this.failWithCode(loadAdError.getCode());
        }
    };

    private FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            AdMobInterstitial.this.onClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // A dismissed ad is dropped so it cannot be shown twice; the next doLoad fetches a new
            // one.
            AdMobInterstitial.this.interstitialAd = null;
            AdMobInterstitial.this.onClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // The ad is kept here, so only a dismissal or a new load clears it.
            AdMobInterstitial.this.failWithCode(adError.getCode());
        }

        @Override
        public void onAdImpression() {

        }

        @Override
        public void onAdShowedFullScreenContent() {
            AdMobInterstitial.this.onOpened();
        }
    };

    public AdMobInterstitial(String adUnitId, String source, boolean isHouseAd) {
        this.adUnitId = adUnitId;
        this.isHouseAd = isHouseAd;
        // The placement tag matches the key doShow later writes to AdMgr.displayedAdKey.
        placement = isHouseAd ? "housead" : "admob";
    }

    public static void queueAd(String adUnitId, String source) {
        queueAdWithMode(adUnitId, source, false);
    }

    /**
     * Returns without action below Jelly Bean, and installs the provider only when
     * adMgr.isMediationOrEmpty() is true.
     */
    public static void queueAdWithMode(String adUnitId, String source, boolean isHouseAd) {
        AdMgr adMgr = SexyActivity.adMgr;
        if (!isSdkSupported())
            return;

        if (adMgr.isMediationOrEmpty())
            adMgr.setAdProvider(new AdMobInterstitial(adUnitId, source, isHouseAd));
    }

    public static AdMobInterstitial getCurrentAd() {
        // Returns null when the first ad is absent or of another provider type, since instanceof
        // is false for null.
        AdImpl ad = SexyActivity.adMgr.getFirstAd();
        if (ad instanceof AdMobInterstitial)
            return (AdMobInterstitial) ad;
        return null;
    }

    public static boolean isSdkSupported() {
        return DeviceInfo.sdkInt >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void markAdSource(String source) {
        adSource = source;
        lastRequestTime = SexyActivity.uptimeMillis();
    }

    public static void addNetworkExtras(AdRequest.Builder builder) {
        for (Map.Entry<Class<? extends MediationExtrasReceiver>, Bundle> entry : networkExtras.entrySet())
            builder.addNetworkExtrasBundle(entry.getKey(), entry.getValue());
    }

    private static boolean testDevicesSet;

    public static void configureTestDevices() {
        // testDevicesSet is latched before the configuration is applied, so the configuration runs
        // at most once per process and only when useTestDevices is set.
        if (useTestDevices && !testDevicesSet) {
            testDevicesSet = true;
            List<String> testDeviceIds = Arrays.asList(
                    "E60EF4D46A147741CE3938A6D91DF1EB"
                    , "15CF65F58D3DD5B2878C822B465B9B9C"
                    , "4ADED2955656069566FE86BEA1162343"
                    , "EEA14E45B41F0ADF587F7009443DDD6B"
                    , "96FB0D82121DBD634997F47A70ABCFDC"

            );
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    public void initializeAds() {
        if (needsInit) {
            needsInit = false;
            initStartTime = SystemClock.uptimeMillis();
            MobileAds.initialize(mActivity, this);
        }
    }

    @Override
    public boolean AdSetParam(String key, int value) {
        // Returning true marks the key as handled. Value 1 means true for AdServerParamsResult,
        // and any nonzero value enables house ads.
        if (key.equals("AdServerParamsResult")) {
            AdMobCustomServerParams.NotifyAdParamsResult(value == 1);
            return true;
        } else if (key.equals("WantHouseAd")) {
            AdMobHouseAd.enabled = value != 0;
            return true;
        }
        return false;
    }

    @Override
    public boolean canLoad() {
        return true;
    }

    @Override
    public void doLoad(boolean dummy) {
        // Loads fail at once while initialization is pending, but only for 60000 ms after
        // initStartTime. Example: init starts at 5000; a doLoad at 30000 fails, one at 70000
        // proceeds without completion.
        if (!initComplete && SystemClock.uptimeMillis() - initStartTime < 60000) {
            fail(0, "Initialization Incomplete");
            return;
        }

        // Clearing the old ad and tag means onLoaded tags this load afresh unless markAdSource
        // runs within the following second.
        interstitialAd = null;
        adSource = "";

        runOnUi(new Runnable() {
            @Override
            public void run() {
                AdRequest.Builder builder = new AdRequest.Builder();
                // Test devices must be registered before the request is built so that it uses
                // them.
                configureTestDevices();
                addNetworkExtras(builder);


                AdRequest adRequest = builder
                        .build();
                InterstitialAd.load(mActivity, adUnitId, adRequest, loadCallback);
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();

    }

    @Override
    public boolean doShow() {
        // The final local lets the UI runnable show this exact ad even if a callback clears the
        // field first.
        final InterstitialAd ad = interstitialAd;
        if (ad == null)
            return false;
        fullScreen = false;
        AdMgr.displayedAdKey = isHouseAd ? "housead" : "admob";
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ad.show(mActivity);
            }
        });
        return true;

    }

    @Override
    public void onCreate(SexyActivity ctx) {
        super.onCreate(ctx);
        initializeAds();
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        initComplete = true;
    }

    @Override
    public void onLoaded() {
        // A network ad that loads while the tag reads AdParams is discarded and reported as a
        // failure.
        if (!isHouseAd && adSource.equals("AdParams")) {
            interstitialAd = null;
            fail(0, "Halt");
        } else {
            // Keep a source tag set within the last second, otherwise tag with this network
            if (adSource.length() == 0 || SexyActivity.uptimeMillis() - lastRequestTime > 1000)
                markAdSource(isHouseAd ? "housead" : "admob");
            // The tag is published only for ads that passed the check above.
            AdMgr.loadedAdKey = adSource;
            super.onLoaded();
        }
    }

}
