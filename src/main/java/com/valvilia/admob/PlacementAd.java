/*
 * Always-ready provider that finishes loading at once. Showing it opens AdMgr's purchase dialog
 * for purchaseName, then reports opened and closed at once, so AdMgr sees a completed ad.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;
import com.valvilia.sexy.SexyActivity;

class PlacementAd extends AdImpl {
    String purchaseName;
    PlacementAd(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    @Override
    public void doLoad(boolean force) {
        onLoaded();
    }

    @Override
    public boolean doShow() {
        SexyActivity.adMgr.showPurchaseDialog(purchaseName);
        onOpened();
        onClosed();
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

}
