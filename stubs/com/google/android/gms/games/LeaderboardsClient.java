// Stand-in for Google Play Games' leaderboards client (not served here): see Games.
package com.google.android.gms.games;

import android.content.Intent;

import c.b.a.a.f.i;

public class LeaderboardsClient {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	private final String playerId;

	LeaderboardsClient(String playerId) {
		this.playerId = playerId;
	}

	public void submitScore(String leaderboardId, long score) {
		synchronized (Games.scores) {
			Games.scores.merge(playerId + ":" + leaderboardId, score, Math::max);
		}
	}

	public i<Intent> getLeaderboardIntent(String leaderboardId) {
		return new i<Intent>(new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId), null);
	}
}
