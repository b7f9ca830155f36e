/*
 * Bridges an AdMob mediation interstitial request to the app's own AdImpl objects. Both
 * requestInterstitialAd overloads store the activity from the global ad manager, wrap the AdMob
 * listener in an AdListenerBridge and check IsEnabled. They then move to the UI thread, where
 * requestInterstitialAdDo reuses a cached ad or builds one through the overridable factories, and
 * starts loading it. The ad calls back through the Notify methods, each of which posts to the UI
 * thread before forwarding to the bridge. Subclasses change the behaviour by overriding
 * CreateAdImpl, IsEnabled and the static cache hooks.
 */
package com.valvilia.admob;

import android.content.Context;
import android.os.Bundle;

import com.valvilia.sexy.AdImpl;
import com.valvilia.sexy.AdListener;
import com.valvilia.sexy.AdMgr;
import com.valvilia.sexy.SexyActivity;
import com.valvilia.sexy.Logger;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.HashMap;

import proguard.annotation.Keep;

public class AdMobCustomEvent extends AdListener
		implements CustomEventInterstitial, MediationInterstitialAdapter
{
	public static final boolean LOG = false;
	public static final boolean LOG_DETAIL = false || LOG;

	/**
	 * Caches one ad per key derived from the server params passed into requestInterstitialAd(serverParams)
	 */
	public static HashMap<String, AdImpl> mStaticAdImplMap = new HashMap<String, AdImpl>();
	public static HashMap<String, Integer> mStaticAdImplCountMap = new HashMap<String, Integer>();

	/**
	 * The ad that this instance loads and shows; it stays null until requestInterstitialAdDo runs,
	 * and also when creation fails.
	 */
	public AdImpl mAdImpl;
	public AdListenerBridge mListener;
	public String mName = "";
	/**
	 * Set by onDestroy; after that, loaded and failed-to-load callbacks are dropped.
	 */
	public boolean mDestroyed = false;

	/**
	 * The default factories return null, which requestInterstitialAdDo reports as a load failure
	 * with code 0; a subclass overrides one of them.
	 */
	public AdImpl CreateAdImpl(Bundle serverParams)
	{
		return null;
	}

	/**
	 * The overloads that take the mediation request fall back to the plain ones, so a subclass can
	 * override only the simpler form.
	 */
	public AdImpl CreateAdImpl(Bundle serverParams, MediationAdRequest mediationAdRequest)
	{
		return CreateAdImpl(serverParams);
	}

	public AdImpl CreateAdImpl(String adUnitId)
	{
		return null;
	}

	public AdImpl CreateAdImpl(String adUnitId, MediationAdRequest mediationAdRequest)
	{
		return CreateAdImpl(adUnitId);
	}

	public boolean IsEnabled()
	{
		return true;
	}

	/**
	 * Whether the ad is enabled for the given AdServer params.
	 * @param serverParams AdServer Params. nullable.
	 */
	public final boolean IsEnabled(Bundle serverParams)
	{
		// The result depends only on the overridable IsEnabled(); serverParams is not read here.
		if (!IsEnabled())
			return false;
		return true;
	}

	public void LogDetail(String str)
	{
	}

	@Override
	public void NotifyAdClicked(AdImpl adImpl)
	{
		// Each notification is posted to the UI thread; mListener is checked there because it is
		// only set once a request arrives.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mListener != null)
					mListener.notifyAdClicked();
			}
		});
	}

	@Override
	public void NotifyAdClosed(AdImpl adImpl)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mListener != null)
					mListener.notifyAdClosed();
			}
		});
	}

	@Override
	public void NotifyAdFailedToLoad(AdImpl adImpl, final int errorCode, String errorDetail)
	{
		if (mDestroyed)
		{
			return;
		}
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mListener != null)
				{
					mListener.notifyAdFailedToLoad(errorCode);
				}
			}
		});
	}

	@Override
	public void NotifyAdLeftApplication(AdImpl adImpl)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mListener != null)
				{
					mListener.notifyAdLeftApplication();
				}
			}
		});
	}

	@Override
	public void NotifyAdLoaded(AdImpl adImpl)
	{
		if (mDestroyed)
		{
			return;
		}
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Records this event's name as the ad source before the bridge hears that the ad
				// loaded.
				AdMobInterstitial.markAdSource(mName);
				if (mListener != null)
					mListener.notifyAdLoaded();
			}
		});
	}

	@Override
	public void NotifyAdOpened(AdImpl adImpl, final boolean fullScreen)
	{
		// Set on the calling thread, ahead of the posted listener work.
		AdMgr.displayedAdKey = mName;
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mListener != null)
				{
					// The fullScreen flag goes onto whatever AdMobInterstitial reports as the
					// current ad, which is not necessarily adImpl.
					AdImpl interstitial = AdMobInterstitial.getCurrentAd();
					if (interstitial != null)
					{
						interstitial.fullScreen = fullScreen;
					}
					mListener.notifyAdOpened();
				}
			}
		});
	}

	public final AdImpl StaticAdImplGet(Bundle serverParams)
	{
		if (serverParams != null)
		{
			// A non-null key selects the shared map entry, which may be null; null params or a
			// null key fall through to the single-slot hook.
			String key = StaticAdImplGetKey(serverParams);
			if (key != null)
			{
				return mStaticAdImplMap.get(key);
			}
		}
		return StaticAdImplGet();
	}

	public AdImpl StaticAdImplGet()
	{
		return null;
	}

	/**
	 * Returning null, the default, turns off the keyed map.
	 */
	public String StaticAdImplGetKey(Bundle serverParams)
	{
		return null;
	}

	/**
	 * Returns true only when the ad was stored, and requestInterstitialAdDo registers the ad with
	 * the ad manager only in that case.
	 */
	public final boolean StaticAdImplSet(AdImpl adImpl, Bundle serverParams)
	{
		if (serverParams != null)
		{
			String key = StaticAdImplGetKey(serverParams);
			if (key != null)
			{
				mStaticAdImplMap.put(key, adImpl);
				return true;
			}
		}

		return StaticAdImplSet(adImpl);
	}

	public boolean StaticAdImplSet(AdImpl adImpl)
	{
		return false;
	}

	@Override
	@Keep
	public void onDestroy()
	{
		mDestroyed = true;
	}

	@Override
	@Keep
	public void onPause()
	{
	}

	@Override
	@Keep
	public void onResume()
	{
	}

	@Override
	@Keep
	public void requestInterstitialAd(final Context context,
									  final CustomEventInterstitialListener listener,
									  final String serverParam,
									  final MediationAdRequest adRequest,
									  final Bundle customEventExtras)
	{
		// This must come first, because even the disabled path below posts through mActivity.
		mActivity = SexyActivity.adMgr.mActivity;
		mListener = new AdListenerBridge(listener);
		if (!IsEnabled())
		{
			NotifyAdFailedToLoad(mAdImpl, 1, "Event Disabled");
			return;
		}
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The custom-event path passes no bundle, so the keyed cache never applies and
				// only StaticAdImplGet() is consulted.
				requestInterstitialAdDo(serverParam, null, adRequest, customEventExtras);
			}
		});
	}

	@Override
	@Keep
	public void requestInterstitialAd(final Context context,
									  final MediationInterstitialListener listener,
									  final Bundle serverParams,
									  final MediationAdRequest adRequest,
									  final Bundle extras)
	{
		mActivity = SexyActivity.adMgr.mActivity;
		mListener = new AdListenerBridge(listener, this);
		if (!IsEnabled(serverParams))
		{
			NotifyAdFailedToLoad(mAdImpl, 1, "Adapter Disabled");
			return;
		}
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				requestInterstitialAdDo(null, serverParams, adRequest, extras);
			}
		});
	}

	public void requestInterstitialAdDo(final String serverParam, final Bundle adServerParams,
										   final MediationAdRequest adRequest,
										   final Bundle customEventExtras)
	{
		mAdImpl = StaticAdImplGet(adServerParams);
		// A cached ad is not stored or registered again, but it is still reloaded below.
		boolean cached = (mAdImpl != null);
		try
		{
			if (mAdImpl == null)
			{
				// Factory priority: the bundle, then the server string, and otherwise an empty ad
				// unit id; exceptions are logged and handled like a null result.
				if (adServerParams != null)
				{
					mAdImpl = CreateAdImpl(adServerParams, adRequest);
				} else if(serverParam != null)
				{
					mAdImpl = CreateAdImpl(serverParam, adRequest);
				} else {
					mAdImpl = CreateAdImpl("", adRequest);
				}
			}
		} catch (Exception ex)
		{
			Logger.logError(ex);
		}
		if (mAdImpl == null)
		{
			NotifyAdFailedToLoad(mAdImpl, 0, "CreateAdImpl failed.");
			return;
		}
		// Set on every request, so a cached ad created by another instance now reports to this
		// one.
		mAdImpl.listener = this;
		if (!cached)
		{
			if (StaticAdImplSet(mAdImpl, adServerParams))
			{
				SexyActivity.adMgr.AddChild(mAdImpl);
			}
		}
		mAdImpl.loadAd(false);
	}

	@Override
	@Keep
	public void showInterstitial()
	{
		// Without an ad, or when show() returns false, the listener gets a failure followed by a
		// close.
		if (mAdImpl == null)
		{
			NotifyAdFailedToLoad(mAdImpl, 0, "mAdImpl==null.");
			NotifyAdClosed(mAdImpl);
			return;
		}
		if (!mAdImpl.show())
		{
			NotifyAdFailedToLoad(mAdImpl, 0, "AdShow() returned false.");
			NotifyAdClosed(mAdImpl);
		}
	}

}
