/*
 * House-ad event that stays disabled until the static enabled flag is set. It builds
 * AdMobInterstitial ads and keeps one in a static slot that every instance shares, so later
 * requests reuse it.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;

import proguard.annotation.Keep;

/**
 * House ad. Shows an interstitial ad if enabled and available.
 */
@Keep
public class AdMobHouseAd extends AdMobCustomEvent
{
	public static final boolean LOG = false;
	public static final boolean LOG_DETAIL = false || LOG;

	public AdMobHouseAd()
	{
		mName = "housead";
	}

	static boolean enabled = false;
	static AdImpl cachedAd;

	@Override
	public boolean IsEnabled()
	{
		// Is super enabled?
		if (!super.IsEnabled())
			return false;
		return enabled;
	}

	@Override
	public AdImpl CreateAdImpl(String adUnitId)
	{
		// Returning null makes the request fail with code 0.
		if (!AdMobInterstitial.isSdkSupported())
			return null;
		
		return new AdMobInterstitial(adUnitId, "", true);
	}

	@Override
	public AdImpl StaticAdImplGet()
	{
		return cachedAd;
	}

	/**
	 * Returning true makes the base class register the new ad with the ad manager.
	 */
	@Override
	public boolean StaticAdImplSet(AdImpl adImpl)
	{
		cachedAd = adImpl;
		return true;
	}

	@Override
	public void LogDetail(String str)
	{
	}
}
