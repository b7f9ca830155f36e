package com.valvilia.sexy;

public class AdListener extends AppHost {

    public void NotifyAdClosed(AdImpl ad) {}

    public void NotifyAdOpened(AdImpl ad, boolean fullscreen) {}

    public void NotifyAdLeftApplication(AdImpl ad) {}

    public void NotifyAdClicked(AdImpl ad) {}

    public void NotifyAdLoaded(AdImpl ad) {
        throw null;
    }

    public void NotifyAdFailedToLoad(AdImpl ad, int error, String errorString) {}
}
