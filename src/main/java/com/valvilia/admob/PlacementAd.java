package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;
import com.valvilia.sexy.SexyActivity;

class PlacementAd extends AdImpl {
    String placement2;
    PlacementAd(String placement) {
        placement2 = placement;
    }

    @Override
    public void doLoad(boolean force) {
        onLoaded();
    }

    @Override
    public boolean doShow() {
        SexyActivity.adMgr.showPurchaseDialog(placement2);
        onOpened();
        onClosed();
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

}
