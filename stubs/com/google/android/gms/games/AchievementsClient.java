// Stand-in for Google Play Games' achievements client (not served here): see Games.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import c.b.a.a.f.i;

public class AchievementsClient {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	private final String playerId;

	AchievementsClient(String playerId) {
		this.playerId = playerId;
	}

	private Set<String> unlocked() {
		synchronized (Games.achievements) {
			return Games.achievements.computeIfAbsent(playerId, id -> new HashSet<String>());
		}
	}

	public void unlock(String id) {
		unlocked().add(id);
	}

	public i<Intent> getAchievementsIntent() {
		return new i<Intent>(new Intent(ACTION_SHOW_ACHIEVEMENTS), null);
	}

	public i<Set<String>> load(boolean forceReload) {
		return new i<Set<String>>(new HashSet<String>(unlocked()), null);
	}
}
