package com.valvilia.sexy;

public class AdMgrHolder {
    public AdMgr	adMgr;

    public void start() {
        throw null;
    }

    public void stop() {
        throw null;
    }
}
