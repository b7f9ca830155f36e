// Stand-in for the AdMob SDK's CustomEventListener (the SDK is not served here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int error);

    void onAdLeftApplication();

    void onAdOpened();
}
