package com.valvilia.sexy;

class AdWaterfallListener extends AdListener {
    // Load, fail and close callbacks are posted to the waterfall's handler
    // so that its state is only changed on that thread

    public AdWaterfall waterfall;

    AdWaterfallListener(AdWaterfall waterfall) {
        this.waterfall = waterfall;
    }

    @Override
    public void NotifyAdClicked(final AdImpl im) {
        waterfall.onClicked();
    }

    @Override
    public void NotifyAdClosed(final AdImpl ad) {
        waterfall.postToHandler(new Runnable() {
            @Override
            public void run() {
                waterfall.onChildClosed(ad);
            }
        });
    }

    @Override
    public void NotifyAdFailedToLoad(final AdImpl ad, final int error, final String message) {
        waterfall.postToHandler(new Runnable() {
            @Override
            public void run() {
                waterfall.onChildFailed(ad, error, message);
            }
        });
    }

    @Override
    public void NotifyAdLeftApplication(final AdImpl im) {
        waterfall.onLeftApp();
    }

    @Override
    public void NotifyAdLoaded(final AdImpl ad) {
        waterfall.postToHandler(new Runnable() {
            @Override
            public void run() {
                waterfall.onChildLoaded(ad);
            }
        });
    }

    @Override
    public void NotifyAdOpened(final AdImpl ad, final boolean fullScreen) {
        waterfall.fullScreen = fullScreen;
        waterfall.onOpened();
    }
}
