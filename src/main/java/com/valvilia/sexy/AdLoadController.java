package com.valvilia.sexy;

 public class AdLoadController extends AdListener {
    public AdImpl ad;

    public static boolean isAdsEnabled() {
        return SexyActivity.adMgr.isInitialized();
    }

    public void loadAd(final boolean reload) {
        if (!isAdsEnabled()) {
            return;
        }

        if (ad == null) {
            return;
        }

        ad.loadAd(reload);
    }

    @Override
    public void NotifyAdLoaded(AdImpl ad) {
    }

    public void click(final int value) {

        if (ad == null) {
            return;
        }

        ad.runOnUi(new Runnable() {
            @Override
            public void run() {
                ad.onNativeAdClick(value);
            }
        });
    }

}
