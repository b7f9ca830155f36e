/*
 * Game activity that registers purchase and store services when constructed. After init it starts
 * the consent check. It also queues the AdMob interstitial provider, with test devices and consent
 * debug mode switched off.
 */
package com.valvilia.evilorbs;

import app.billing.play.PurchaseManager;
import billing.store.setup.ServiceBootstrap;
import billing.store.setup.StoreBootstrap;

import com.valvilia.admob.AdMobInterstitial;
import com.valvilia.admob.ConsentManager;
import com.valvilia.sexy.DeviceInfo;
import com.valvilia.sexy.SexyActivity;

public class EvilOrbsGoogle extends SexyActivity {

	public EvilOrbsGoogle() {
		DeviceInfo.count = 0;
		PurchaseManager.register();
		StoreBootstrap.register();
		ServiceBootstrap.register();
	}

	@Override
	protected void onPostInit() {
		// Set before startConsent so that checkNeedConsent skips adding test devices.
		ConsentManager.debugMode = false;
		ConsentManager.startConsent("pub-0000000000000000");
	}

	@Override
	public void initAdProviders() {
		AdMobInterstitial.useTestDevices = false;
		AdMobInterstitial.queueAd("ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000~0000000000");
	}
}
