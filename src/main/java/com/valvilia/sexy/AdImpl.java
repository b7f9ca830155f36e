package com.valvilia.sexy;

 public class AdImpl extends AppHost {

    public boolean fullScreen;
    public boolean leaveAppOnClick;
    public boolean loading;
	private boolean	opened;
	private boolean	showPending;
    public boolean	loaded;
	public boolean	hasLoadedOnce;
	public int	    requestId;
    public int 		lastError;
	public String	placement; // store our ads placement tag
	public int		slot; // the ad's slot in AdMgr.ads
	public boolean	trackPlacement;
    public AdListener listener;

    public AdImpl() {
        fullScreen = false;
        leaveAppOnClick = true;
        loading = false;
        loaded = false;
		opened = false;
		showPending = false;
		hasLoadedOnce = false;
		requestId = 0;
        lastError = 0;
		placement = "";
		trackPlacement = false;
    }

    public static String errorToString(int code) {
        switch (code) {
            case 0:
                return "Internal Error";
            case 1:
                return "Invalid Request";
            case 2:
                return "Network Error";
            case 3:
                return "No Fill";
            default:
                return Integer.toString(code);
        }
    }

	public boolean loadAd(boolean forceReload)
	{
		if (trackPlacement && !hasLoadedOnce)
		{
			requestId = SexyActivity.adMgr.loadCount;
			SexyActivity.adMgr.setFirstFailure(placement);
		}

	    try
	    {
	        if (forceReload)
	        {
	                loaded = false;
	        }

	        if(!loading)
	        {
	            loading = true;

	            if (forceReload || !isReady()) {
	                doLoad(forceReload);
	            } // else ignore the request to force a new ad
	        }

	        if (isReady()){
	            onLoaded();
	            return false;
	        }
	    }
	    catch (Exception error)
	    {
	        fail(0, error.getMessage());
	    }

	    return loading;
	}

    public void doLoad(boolean reload) {};

    public boolean AdSetParam(String key, int value) {
        return false;
    }

	public final boolean isLoading()
	{
		return loading;
	}

	public final boolean isOpened()
	{
		return opened;
	}

	public boolean isReady() {
        boolean ret = false;

        try
        {
            ret = isLoaded();
        }
        catch (Exception e)
        {
            Logger.logError(e);
        }

        return ret;
    }

    public boolean isLoaded() {
        return loaded;
	}

		public boolean canLoad() {
			return false;
		}

    public final boolean tryLoad() {
        if (loading) {
            return false;
        }
        if (!canLoad()) {
            return false;
        }
        loaded = false;
        loadAd(false);
        return true;
    }

    public boolean doShow() {
        return false;
    }

    public boolean show() {
        try
        {
            if (isReady())
            {
                loading = false; // cancel loading
                loaded = false;
                showPending = true;

				if (!doShow())
                {
					showPending = false;
                    return false;
				}

				return true;
			}
        }
        catch (Exception e)
        {
            fail(0, e.getMessage());
        }

        return false;
    }

	public void onClicked() {
        listener.NotifyAdClicked(this);

        if (leaveAppOnClick) {
            listener.NotifyAdLeftApplication(this);
        }
    }

	public void onClosed()
	{
		loaded = false;
		showPending = false;

		if (opened)
		{
			opened = false;
			listener.NotifyAdClosed(this);
		}
	}

	public void onNativeAdClick(int value) {}

	public void failWithCode(int error) {
        fail(error, errorToString(error));
    }

    public void fail(int error, String errorString) {
        boolean wasLoading = loading;
        boolean wasOpened = opened;
        boolean wasShowPending = showPending;

        loading = false;
        showPending = false;
        loaded = false;

        if (wasLoading){
            listener.NotifyAdFailedToLoad(this, error, errorString);
        }

        if (wasShowPending){
            SexyActivity.adMgr.notifyAdFailedToOpen(this, error, errorString);
        }

        if (wasOpened) {
            onClosed();
        }
    }

    public void onLeftApp() {
        if (leaveAppOnClick) {
            listener.NotifyAdClicked(this);
        }
        listener.NotifyAdLeftApplication(this);
    }

    public void onLoaded() {
        boolean wasLoading = loading;
        loading = false;
        loaded = true;

        if (wasLoading) {
            listener.NotifyAdLoaded(this);
        }

        if (!hasLoadedOnce) {
            hasLoadedOnce = true;

            if (trackPlacement && SexyActivity.adMgr.loadCount == requestId) {
                SexyActivity.adMgr.onProviderFailed(placement);
            }
        }
    }

    public void onOpened() {
        loading = false;
        loaded = false;
        showPending = false;
        opened = true;

        listener.NotifyAdOpened(this, fullScreen);
    }

    class RunOnUiRunnable implements Runnable {
        AdImpl owner;
        Runnable task;

        RunOnUiRunnable(AdImpl owner, Runnable task) {
            this.owner = owner;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Exception e) {
                Logger.logError(e);
                owner.fail(0, e.getMessage());
            }
        }
    }

    public void runOnUi(Runnable task) {
        if (mActivity == null) {
            fail(0, "AdImpl RunOnUIThread mActivity==null");
            return;
        }

        mActivity.runOnUiThread(new RunOnUiRunnable(this, task));
    }

}
