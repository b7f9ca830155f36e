package com.valvilia.evilorbs;

import static com.valvilia.sexy.SexyActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.billing.play.PurchaseManager;
import billing.store.setup.FacebookImpl;
import billing.store.setup.FirebaseAnalyticsImpl;
import billing.store.setup.FirebaseRemoteConfigImpl;
import billing.store.setup.PlayGamesImpl;

import com.valvilia.admob.ConsentManager;
import com.valvilia.sexy.AppHost;
import com.valvilia.sexy.EngineTest;

import java.util.Arrays;

import org.junit.Test;

/** Android starts the game by launching EvilOrbsGoogle. */
public class EvilOrbsGoogleTest extends EngineTest {
	@Test
	public void launchJoinsTheGame() {
		EvilOrbsGoogle game = launch();

		assertSame(game.glSurfaceView, shadowOf(game).getContentView());
		assertEquals("SexyGLSurfaceView", game.glSurfaceView.getClass().getSimpleName());
		assertSame(game, getActivity());
		assertEquals(Arrays.asList(adMgr, analyticsMgr, facebookMgr, gameServMgr, mediaPlayerMgr, pluginHost,
				nativeAdMgr, remoteConfigMgr, soundPoolMgr, lifecycleMgr, userDataMgr), engine.mChildren);
		for (AppHost manager : engine.mChildren) {
			assertSame(game, manager.mActivity);
		}
		assertTrue(lifecycleMgr.mChildren.get(0) instanceof PurchaseManager);
		assertTrue(adMgr.consentHelper instanceof ConsentManager);
		assertTrue(analyticsMgr.analyticsImpl instanceof FirebaseAnalyticsImpl);
		assertTrue(remoteConfigMgr.remoteConfigImpl instanceof FirebaseRemoteConfigImpl);
		assertTrue(gameServMgr.gameServImpl instanceof PlayGamesImpl);
		assertTrue(facebookMgr.facebookImpl instanceof FacebookImpl);
		assertSame(game, gameServMgr.gameServImpl.mActivity);
	}
}
