package billing.store.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.a.a_2;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valvilia.sexy.AnalyticsMgr;
import com.valvilia.sexy.EngineTest;
import com.valvilia.sexy.FacebookMgr;
import com.valvilia.sexy.GameServMgr;
import com.valvilia.sexy.RemoteConfigMgr;
import com.valvilia.sexy.SexyActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The services that StoreBootstrap and ServiceBootstrap hand in, as the engine calls them. */
public class ServicesTest extends EngineTest {
	@Test
	public void analyticsEventsAreTrackedOnceAdsAreInited() {
		SexyActivity game = launch();
		AnalyticsMgr analytics = SexyActivity.analyticsMgr;
		FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(game);
		analytics.AnalyticsTrack(1, "level_end", "won", "3", "forest", 12);
		assertTrue(firebase.events.isEmpty());

		SexyActivity.adMgr.AdSetParam("InitAds", 0);
		await("NativeAdNotifyAdsInited[1]");
		analytics.AnalyticsTrack(1, "level_end", "won", "3", "forest", 12);
		assertEquals("level_end", firebase.events.get(0).first);
		Bundle params = firebase.events.get(0).second;
		assertEquals(1, params.getInt("sequencing"));
		assertEquals("won", params.getString("params"));
		assertEquals("3", params.getString("level"));
		assertEquals("forest", params.getString("section"));
		assertEquals(12, params.getInt("count"));

		SexyActivity.adMgr.AdSetParam("EnableAnalytics", 0);
		analytics.AnalyticsTrack(1, "level_start", "", "4", "forest", 0);
		assertEquals(1, firebase.events.size());
		SexyActivity.adMgr.AdSetParam("EnableAnalytics", 1);
		analytics.AnalyticsTrack(1, "level_start", "", "4", "forest", 0);
		assertEquals(2, firebase.events.size());
	}

	@Test
	public void remoteConfigServesTheFetchedValues() {
		launch();
		RemoteConfigMgr remoteConfig = SexyActivity.remoteConfigMgr;
		FirebaseRemoteConfig.published.put("orb_speed", "1.5");
		assertEquals("", remoteConfig.RemoteConfigGetVal("orb_speed"));
		remoteConfig.RemoteConfigLoad(10);
		await("NativeRemoteConfigNotifyLoaded[1]");
		assertEquals("1.5", remoteConfig.RemoteConfigGetVal("orb_speed"));
		assertEquals("", remoteConfig.RemoteConfigGetVal("never_published"));
	}

	@Test
	public void gameServicesActForTheSignedInPlayer() {
		SexyActivity game = launch();
		GameServMgr gameServ = SexyActivity.gameServMgr;
		assertTrue(gameServ.GameServInit());
		gameServ.GameServSubmitAchievement("first_orb");
		assertTrue(Games.achievements.isEmpty());

		gameServ.GameServLogin(); // never signed in: the player picks an account in the sign-in screen
		Intent signIn = shadowOf(game).getNextStartedActivityForResult().intent;
		shadowOf(game).receiveResult(signIn, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
		assertEquals("player@example.com", a_2.a(game).b().getId());
		gameServ.GameServSubmitAchievement("first_orb");
		gameServ.GameServSubmitScore("high_scores", 1200);
		gameServ.GameServSubmitScore("high_scores", 900);
		assertEquals(Collections.singleton("first_orb"), Games.achievements.get("player@example.com"));
		assertEquals(1200L, (long) Games.scores.get("player@example.com:high_scores"));

		gameServ.GameServShowAchievements();
		assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(game).getNextStartedActivity().getAction());
		gameServ.GameServShowLeaderboard("high_scores");
		Intent leaderboard = shadowOf(game).getNextStartedActivity();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertEquals("high_scores", leaderboard.getStringExtra("leaderboardId"));
		gameServ.GameServRetrieveAchievements();
		assertTrue(ShadowLog.getLogsForTag("com.valvilia").stream()
				.anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("Achievements: [first_orb]")));

		gameServ.GameServLogout();
		assertNull(a_2.a(game).b());
		shadowOf(AccountManager.get(game)).addAccount(new Account("player@example.com", "com.google"));
		gameServ.GameServLogin();
		assertEquals("player@example.com", a_2.a(game).b().getId());
	}

	@Test
	public void facebookLogsInAndSharesTheLink() {
		launch();
		FacebookMgr facebook = SexyActivity.facebookMgr;
		assertTrue(facebook.FacebookInit("1234567890", "https://example.com/orbs", 0));
		assertEquals("1234567890", FacebookSdk.getApplicationId());
		assertTrue(FacebookSdk.isInitialized());
		facebook.FacebookLogin();
		assertEquals("1234567890", AccessToken.getCurrentAccessToken().applicationId);
		facebook.FacebookPost("Evil Orbs", "I scored 900", "Match the orbs", "https://example.com/orbs",
				"https://example.com/orbs.png");
		ShareLinkContent shared = ShareDialog.shared.get(0);
		assertEquals("Evil Orbs", shared.contentTitle);
		assertEquals("I scored 900", shared.quote);
		assertEquals("Match the orbs", shared.contentDescription);
		assertEquals("https://example.com/orbs", shared.contentUrl.toString());
		assertEquals("https://example.com/orbs.png", shared.imageUrl.toString());
		facebook.FacebookLogout();
		assertNull(AccessToken.getCurrentAccessToken());
	}
}
