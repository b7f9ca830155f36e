package billing.store.setup;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.valvilia.sexy.GameServiceBridge;
import com.valvilia.sexy.Logger;

import c.b.a.a.f.i;

/**
 * Game services through Google Play Games, signed in with Google sign-in.
 */
public class PlayGamesImpl extends GameServiceBridge {
	static final int RC_GAMES_UI = 9004;
	static final int RC_SIGN_IN = 9001;
	GoogleSignInClient signInClient;

	GoogleSignInAccount account() {
		return GoogleSignIn.getLastSignedInAccount(mActivity);
	}

	void showScreen(i<Intent> intent) {
		intent.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				mActivity.startActivityForResult(task.getResult(), RC_GAMES_UI);
			}
		});
	}

	@Override
	public boolean GameServInit() {
		signInClient = GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
		return true;
	}

	@Override
	public void GameServLogin() {
		signInClient.silentSignIn().addOnCompleteListener(task -> {
			if (!task.isSuccessful()) {
				mActivity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_SIGN_IN) {
			GoogleSignIn.getSignedInAccountFromIntent(data);
		}
	}

	@Override
	public void GameServLogout() {
		signInClient.signOut();
	}

	@Override
	public void GameServSubmitAchievement(String id) {
		GoogleSignInAccount account = account();
		if (account != null) {
			Games.getAchievementsClient(mActivity, account).unlock(id);
		}
	}

	@Override
	public void GameServShowAchievements() {
		GoogleSignInAccount account = account();
		if (account != null) {
			showScreen(Games.getAchievementsClient(mActivity, account).getAchievementsIntent());
		}
	}

	@Override
	public void GameServRetrieveAchievements() {
		GoogleSignInAccount account = account();
		if (account != null) {
			Games.getAchievementsClient(mActivity, account).load(false).addOnCompleteListener(
				task -> Logger.debug("Achievements: " + (task.isSuccessful() ? task.getResult() : "none")));
		}
	}

	@Override
	public void GameServSubmitScore(String board, long score) {
		GoogleSignInAccount account = account();
		if (account != null) {
			Games.getLeaderboardsClient(mActivity, account).submitScore(board, score);
		}
	}

	@Override
	public void GameServShowLeaderboard(String board) {
		GoogleSignInAccount account = account();
		if (account != null) {
			showScreen(Games.getLeaderboardsClient(mActivity, account).getLeaderboardIntent(board));
		}
	}
}
