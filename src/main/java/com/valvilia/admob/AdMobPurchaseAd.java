/*
 * Custom event named "purchase" whose factory wraps the ad unit id in a PlacementAd, keeping the
 * newest one in a static field.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;

import proguard.annotation.Keep;

@Keep
public class AdMobPurchaseAd extends AdMobCustomEvent
{
	public AdMobPurchaseAd()
	{
		mName = "purchase";
	}

	public static final boolean LOG = false;
	public static final boolean LOG_DETAIL = false || LOG;

	@Override
	public void LogDetail(String str)
	{
	}

	static PlacementAd lastImpl;

	@Override
	public AdImpl CreateAdImpl(String adUnitId)
	{		
		lastImpl = new PlacementAd(adUnitId);
		return lastImpl;
	}
}
