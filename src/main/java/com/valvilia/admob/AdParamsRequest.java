/*
 * Provider that, when loaded, passes its params string to AdMgr.notifyServerParams instead of
 * fetching an ad; isReady always returns false.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;
import com.valvilia.sexy.SexyActivity;

class AdParamsRequest extends AdImpl {
    String params;

    AdParamsRequest(String params) {
        this.params = params;
        placement = "AdParams";
    }

    @Override
    public void doLoad(boolean force) {
        SexyActivity.adMgr.notifyServerParams(params);
    }

    @Override
    public boolean isReady() {
        return false;
    }

}
