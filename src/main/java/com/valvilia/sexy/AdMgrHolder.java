package com.valvilia.sexy;

public class AdMgrHolder {
    public AdMgr	adMgr;

    public void checkNeedConsent() {
        throw null;
    }

    public void requestAdvertisingId() {
        throw null;
    }
}
