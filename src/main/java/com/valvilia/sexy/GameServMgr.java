/*
 * Forwards native game-service calls to an optional GameServiceBridge. GameServInit runs on the
 * calling thread and returns the bridge's result, or false without a bridge. Every other kept
 * method wraps its work in a Runnable for the UI thread and returns at once, so native code gets
 * no result from it. The bridge is checked for null only when the queued work runs, so a bridge
 * set before that point still receives the call.
 */
package com.valvilia.sexy;

import proguard.annotation.Keep;

public class GameServMgr extends AppHost {
	public GameServiceBridge gameServImpl;

	@Override
	public void AppInit(SexyActivity activity) {
		super.AppInit(activity);
		NativeInitJNI();
	}

	@Keep
	public boolean GameServInit() {
		// False both when no bridge is set and when the bridge reports failure; the caller cannot
		// tell the two apart.
		return gameServImpl != null ? gameServImpl.GameServInit() : false;
	}

	@Keep
	public void GameServLogin() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				login();
			}
		});
	}

	@Keep
	public void GameServLogout() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				logout();
			}
		});
	}

	@Keep
	public void GameServRetrieveAchievements() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				retrieveAchievements();
			}
		});
	}

	@Keep
	public void GameServShowAchievements() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				showAchievements();
			}
		});
	}

	@Keep
	public void GameServShowLeaderboard(final String id) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				showLeaderboard(id);
			}
		});
	}

	@Keep
	public void GameServSubmitAchievement(final String id) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				submitAchievement(id);
			}
		});
	}

	@Keep
	public void GameServSubmitScore(final String id, final long score) {
		// id and score are final so the queued Runnable can capture them; the score stays a long
		// through to the bridge.
		runOnUi(new Runnable() {
			@Override
			public void run() {
				submitScore(id, score);
			}
		});
	}

	public void login() {
		// Runs on the UI thread; without a bridge the request is silently dropped.
		if (gameServImpl != null) gameServImpl.GameServLogin();
	}

	public void logout() {
		if (gameServImpl != null) gameServImpl.GameServLogout();
	}

	public void retrieveAchievements() {
		if (gameServImpl != null) gameServImpl.GameServRetrieveAchievements();
	}

	public void showAchievements() {
		if (gameServImpl != null) gameServImpl.GameServShowAchievements();
	}

	public void showLeaderboard(final String id) {
		if (gameServImpl != null) gameServImpl.GameServShowLeaderboard(id);
	}

	public void submitAchievement(final String id) {
		if (gameServImpl != null) gameServImpl.GameServSubmitAchievement(id);
	}

	public void submitScore(final String id, final long score) {
		if (gameServImpl != null) gameServImpl.GameServSubmitScore(id, score);
	}


	public void runOnUi(Runnable r) {
		// Runs the work directly when already on the UI thread; otherwise it is queued.
		mActivity.runOnUiThread(r);
	}

	private native void NativeInitJNI();

}
