package billing.store.setup;

import com.valvilia.sexy.AnalyticsMgr;
import com.valvilia.sexy.RemoteConfigMgr;
import com.valvilia.sexy.SexyActivity;

/**
 * Hands the game's analytics and remote config implementations in to their managers.
 */
public class StoreBootstrap {
	public static void register() {
		AnalyticsMgr analytics = SexyActivity.analyticsMgr;
		if (analytics.isImplMissing()) {
			analytics.setImpl(new FirebaseAnalyticsImpl());
		}
		RemoteConfigMgr remoteConfig = SexyActivity.remoteConfigMgr;
		if (remoteConfig.isImplMissing()) {
			remoteConfig.setImpl(new FirebaseRemoteConfigImpl());
		}
	}
}
