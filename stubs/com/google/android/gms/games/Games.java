// Stand-in for Google Play Games (not served here, and the games service is not rebuilt): it keeps
// each player's unlocked achievements and best scores where the service would.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Games {
	// player id -> unlocked achievement ids
	public static final Map<String, Set<String>> achievements = new HashMap<String, Set<String>>();
	// player id + ":" + leaderboard id -> best score
	public static final Map<String, Long> scores = new HashMap<String, Long>();

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient(account.getId());
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient(account.getId());
	}
}
