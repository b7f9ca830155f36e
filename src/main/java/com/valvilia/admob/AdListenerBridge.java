/*
 * Forwards interstitial ad events to one of two listener styles: a mediation listener paired with
 * its adapter, or a custom-event listener. Each notify method checks customListener first. When
 * the one-argument constructor set it, the custom listener gets the event and listener and adapter
 * stay null. Otherwise the mediation listener is called with the stored adapter as the event
 * source.
 */
package com.valvilia.admob;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

class AdListenerBridge {
    MediationInterstitialListener listener;
    MediationInterstitialAdapter adapter;
    CustomEventInterstitialListener customListener;

    /**
     * Mediation path: customListener stays null, so every notify method calls listener with this
     * adapter, and a null listener would throw on the first event.
     */
    AdListenerBridge(MediationInterstitialListener listener, MediationInterstitialAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    /**
     * Custom-event path: the notify methods take this branch whenever customListener is non-null.
     */
    AdListenerBridge(CustomEventInterstitialListener customListener) {
        this.customListener = customListener;
    }

    public void notifyAdClicked() {
        if (customListener != null)
            customListener.onAdClicked();
        else
            listener.onAdClicked(adapter);

    }

    public void notifyAdClosed() {
        if (customListener != null)
            customListener.onAdClosed();
        else
            listener.onAdClosed(adapter);
    }

    public void notifyAdFailedToLoad(int errorCode) {
        if (customListener != null)
            customListener.onAdFailedToLoad(errorCode);
        else
            listener.onAdFailedToLoad(adapter, errorCode);
    }

    public void notifyAdLeftApplication() {
        if (customListener != null)
            customListener.onAdLeftApplication();
        else
            listener.onAdLeftApplication(adapter);
    }

    public void notifyAdLoaded() {
        if (customListener != null)
            customListener.onAdLoaded();
        else
            listener.onAdLoaded(adapter);
    }

    public void notifyAdOpened() {
        if (customListener != null)
            customListener.onAdOpened();
        else
            listener.onAdOpened(adapter);
    }
}
