/*
 * Custom event named "null" whose factory wraps the ad unit id in a SkipAdLoader, keeping the
 * newest one in a static field.
 */
package com.valvilia.admob;

import com.valvilia.sexy.AdImpl;

import proguard.annotation.Keep;

@Keep
public class AdMobNullAd extends AdMobCustomEvent
{
	public AdMobNullAd()
	{
           mName = "null";
	}

	public static final boolean LOG = false;
	public static final boolean LOG_DETAIL = false || LOG;

	@Override
	public void LogDetail(String str)
	{
	}

	static SkipAdLoader lastImpl;

	@Override
	public AdImpl CreateAdImpl(String adUnitId)
	{
		lastImpl = new SkipAdLoader(adUnitId);
		return lastImpl;
	}
}
