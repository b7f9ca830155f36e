package billing.store.setup;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvilia.sexy.AnalyticsBridge;

/**
 * Analytics through Firebase Analytics.
 */
public class FirebaseAnalyticsImpl extends AnalyticsBridge {
	@Override
	public void setTracking(boolean state) {
		FirebaseAnalytics.getInstance(mActivity).setAnalyticsCollectionEnabled(state);
	}

	@Override
	public void AnalyticsTrack(int sequencing, String event, String eventParams, String level, String section, int count) {
		Bundle params = new Bundle();
		params.putInt("sequencing", sequencing);
		params.putString("params", eventParams);
		params.putString("level", level);
		params.putString("section", section);
		params.putInt("count", count);
		FirebaseAnalytics.getInstance(mActivity).logEvent(event, params);
	}
}
