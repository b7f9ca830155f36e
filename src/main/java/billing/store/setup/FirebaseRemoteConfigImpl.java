package billing.store.setup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valvilia.sexy.RemoteConfigBridge;

/**
 * Remote config through Firebase Remote Config: a load fetches and activates the values and tells
 * the engine 1 on success, 0 on failure.
 */
public class FirebaseRemoteConfigImpl extends RemoteConfigBridge {
	@Override
	public void RemoteConfigLoad(int timeout) {
		FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(
			task -> remoteConfig.notifyLoaded(task.isSuccessful() ? 1 : 0));
	}

	@Override
	public String RemoteConfigGetVal(String key) {
		return FirebaseRemoteConfig.getInstance().getString(key);
	}
}
