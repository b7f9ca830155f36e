// Stand-in for the AdMob SDK's CustomEventInterstitialListener (the SDK is not served here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
