/*
 * Custom event whose ads are AdParamsRequest objects built from the ad unit id. The newest one is
 * kept in a static field so that NotifyAdParamsResult can complete it later.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;
import com.valvilia.sexy.AdMgr;

import proguard.annotation.Keep;

@Keep
public class AdMobCustomServerParams extends AdMobCustomEvent
{
	public static final boolean LOG = false;
	public static final boolean LOG_DETAIL = false || LOG;

	static AdParamsRequest lastImpl;

	public AdMobCustomServerParams()
	{
		mName = "AdParams";
	}


	public static void NotifyAdParamsResult(boolean success)
	{
		// The field is cleared first, so each request is completed at most once.
		AdImpl impl = lastImpl;
		lastImpl = null;
		if (impl != null)
		{
			if (success)
			{
				AdMobInterstitial.markAdSource(impl.placement);
				impl.onLoaded();
			} else
				impl.failWithCode(0);
		}
	}

	@Override
	public void LogDetail(String str)
	{
	}

	@Override
	public boolean IsEnabled()
	{
		return true;
	}

	@Override
	public AdImpl CreateAdImpl(String adUnitId)
	{
		String id = adUnitId;
		// While the fallback is active, the id is sent with a "Redo: true; " prefix.
		if (AdMgr.fallbackActive)
			id = "Redo: true; " + id;

		lastImpl = new AdParamsRequest(id);
		return lastImpl;
	}
}
