/*
 * Always-ready provider that loads instantly and, when shown, reports opened then closed without
 * displaying anything.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;

class SkipAdLoader extends AdImpl {
    SkipAdLoader(String url) {
    }

    @Override
    public void doLoad(boolean dummy) {
        onLoaded();
    }

    @Override
    public boolean doShow() {
        onOpened();
        onClosed();
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

}
