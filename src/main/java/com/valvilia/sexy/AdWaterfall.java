package com.valvilia.sexy;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AdWaterfall extends AdImpl implements Runnable {
    protected AdWaterfallListener childListener;

    protected Handler handler;
    protected long timeout = 10000;

    protected boolean forceReload = false;
    protected int index = -1;
    public ArrayList<AdImpl> ads;
    protected AdImpl current = null;
    protected boolean running = false;

    public AdWaterfall() {
        super();
        this.childListener = new AdWaterfallListener(this);
        ads = new ArrayList<AdImpl>();
        handler = new Handler(Looper.getMainLooper());
    }

    public void LogDetail(String message) {
    }

//---------------------------------------------------
// Main UI thread routines
//---------------------------------------------------

    public void stopChain() {
        running = false;
        handler.removeCallbacks(this);
    }

    public void postToHandler(Runnable task) {
        handler.post(task);
    }

    protected void loadNextOnMain() {
        if (Looper.myLooper() == handler.getLooper()) {
            loadNext();
        } else {
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    loadNext();
                }
            });
        }
    }

    protected void loadNext() {
        if (!running) {
            return;
        }

        while (true) {
            ++index;

            if (index >= 0 && index < ads.size()) {
                current = ads.get(index);

                if (isEligible(current)) {
                    if (current.mActivity == null) {
                        AddChild(current);
                    }

                    this.current = current;

                    this.handler.removeCallbacks(this);

                    // the timeout is only armed when no debug filter prefix is set
                    if (AdMgr.debugFilterPrefix.length() == 0) {
                        this.handler.postDelayed(this, timeout);
                    }

                    break;
                }
            } else {
                stopChain();
                current = null;
                break;
            }
        }

        if (current != null) {
            LogDetail("Trying to load next AdImpl");
            current.loadAd(forceReload);
        } else {
            super.fail(3, "No Fill");
        }
    }

    public boolean isEligible(AdImpl ad) {
        if (ad == null) {
            return false;
        }

        return true;
    }

    public void onChildLoaded(AdImpl ad) {
        if (!running) {
            return;
        }

        stopChain();
        current = ad;

        if (AdMgr.loadedAdKey.length() == 0) {
            AdMgr.loadedAdKey = ad.placement;
        }

        super.onLoaded();
    }

    public void onChildClosed(AdImpl ad) {
        current = null;

        super.onClosed();
    }

    public void onChildFailed(AdImpl ad, int error, String errorString) {
        if (!running) {
            return;
        }

        if (ad != current) {
            return;
        }

        loadNextOnMain();
    }

    @Override
    public void run() {
        loadNextOnMain();
    }

//---------------------------------------------------
// UI thread method bridges
//---------------------------------------------------

    @Override
    public void doLoad(final boolean reload) {
        if (reload) {
            current = null;
        }

        postToHandler(new Runnable() {
            @Override
            public void run() {
                startChain(reload);
            }
        });
    }

    @Override
    public boolean canLoad() {
        if (this.running) {
            return false;
        }

        // If we're not running, we're fresh for an ad load
        this.current = null;
        return true;
    }

    @Override
    public boolean doShow() {
        if (this.running) {
            return false;
        }

        if (this.current != null) {
            return this.current.show();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (this.running) {
            return false;
        }

        if (this.current != null) {
            return this.current.isReady();
        }
        return false;
    }

    public void startChain(boolean reload) {
        if (running) {
            return;
        }

        running = true;
        index = -1;
        forceReload = reload;
        AdMgr.loadedAdKey = "";

        loadNextOnMain();
    }

    void addChild(AdImpl ad) {
        ad.listener = this.childListener;

        if (!ads.contains(ad)) {
            ads.add(ad);
        }
    }
}
