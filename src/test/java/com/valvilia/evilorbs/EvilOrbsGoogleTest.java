package com.valvilia.evilorbs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.billing.play.PurchaseManager;

import com.valvilia.admob.ConsentManager;
import com.valvilia.sexy.AppHost;
import com.valvilia.sexy.EngineTest;
import com.valvilia.sexy.SexyActivity;

import org.junit.Test;

/** Android starts the game by launching EvilOrbsGoogle. */
public class EvilOrbsGoogleTest extends EngineTest {
	@Test
	public void launchJoinsTheGame() {
		EvilOrbsGoogle game = launch();

		assertSame(game.glSurfaceView, shadowOf(game).getContentView());
		assertTrue(game.glSurfaceView.getClass().getSimpleName().equals("SexyGLSurfaceView"));
		assertSame(game, SexyActivity.getActivity());
		for (AppHost manager : SexyActivity.engine.mChildren) {
			assertSame(game, manager.mActivity);
		}
		assertTrue(SexyActivity.lifecycleMgr.mChildren.get(0) instanceof PurchaseManager);
		assertTrue(SexyActivity.adMgr.consentHelper instanceof ConsentManager);
		assertTrue(SexyActivity.analyticsMgr.analyticsImpl != null);
	}
}
