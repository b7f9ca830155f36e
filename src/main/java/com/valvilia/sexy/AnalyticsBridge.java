package com.valvilia.sexy;

public class AnalyticsBridge extends AppHost {
	public AnalyticsMgr analytics;

	public void setTracking(boolean state) { throw null; }

    public void AnalyticsTrack(int sequencing, String event, String eventParams, String level, String section, int count) { throw null; }
}
