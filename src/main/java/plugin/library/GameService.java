/*
 * Bridges Lua calls to Play Games services for sign-in, leaderboards and achievements, all through
 * one GameHelper held by an eager singleton. The lifecycle calls need this order: onCreate builds
 * the helper on the UI thread, onStart and onActivityResult forward to it, and onStop drops it.
 * Signed-in state combines the helper's own flag with mIsLoggedIn, which the sign-in callbacks and
 * the activity-result handler update. Score and achievement calls pass the helper's API client
 * straight to the Games API.
 */
package plugin.library;

import android.content.Intent;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.google.android.gms.games.Games;

public class GameService implements GameHelper.GameHelperListener {
	private static final String TAG = "LuaLoader";

	private static GameService mInstance = new GameService();
	private boolean mDebugLog = false;
	private GameHelper mHelper;
	private CoronaActivity mActivity;
	// Sign-in state as seen by the game, kept alongside the helper's own state
	private boolean mIsLoggedIn;

	private GameService() {
	}

	public static GameService getInstance() {
		return mInstance;
	}

	public void onCreate() {
		mActivity = CoronaEnvironment.getCoronaActivity();

		// Helper construction is posted to the UI thread, so mHelper stays null until that
		// runnable runs, while mIsLoggedIn below is reset at once on the calling thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mHelper = new GameHelper(mActivity, GameHelper.CLIENT_GAMES);
				// enable debug logs (if applicable)
				mHelper.enableDebugLog(mDebugLog);
				// Registering the singleton as listener lets onSignInSucceeded and onSignInFailed
				// drive mIsLoggedIn.
				mHelper.setup(mInstance);
			}
		});

		mIsLoggedIn = false;
	}

	public void onStart() {
		mHelper.onStart(mActivity);
	}

	public void onStop() {
		mHelper.onStop();
		mHelper = null;
	}

	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		mHelper.onActivityResult(requestCode, responseCode, intent);
	}

	/**
	 * True only when the helper reports a connection and mIsLoggedIn is still true; a result code
	 * of 10001 in ActivityResultHandler forces false even while the helper stays connected.
	 */
	public boolean isSignedIn() {
		return mHelper.isSignedIn() && mIsLoggedIn;
	}

	public void setLoggedIn(boolean isLoggedIn) {
		mIsLoggedIn = isLoggedIn;
	}

	/**
	 * Stops any current helper and builds a fresh one before starting the user-initiated
	 * flow. It returns before sign-in finishes; the outcome arrives through onSignInSucceeded or
	 * onSignInFailed.
	 */
	public void signIn() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mHelper != null) {
					mHelper.onStop();
				}
				mHelper = new GameHelper(mActivity, GameHelper.CLIENT_GAMES);
				// enable debug logs (if applicable)
				mHelper.enableDebugLog(mDebugLog);
				mHelper.setup(mInstance);
				mHelper.beginUserInitiatedSignIn();
			}
		});
	}

	public void showLeaderBoards() {
		// The returned id is the request code that routes the launched screen's result back to
		// this handler.
		int id = mActivity
				.registerActivityResultHandler(new ActivityResultHandler(this));
		mActivity.startActivityForResult(Games.Leaderboards
				.getAllLeaderboardsIntent(mHelper.getApiClient()), id);
	}

	public void showAchievements() {
		int id = mActivity
				.registerActivityResultHandler(new ActivityResultHandler(this));
		mActivity.startActivityForResult(Games.Achievements
				.getAchievementsIntent(mHelper.getApiClient()), id);
	}

	public void sendHiscore(String leaderboardId, int point) {
		Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderboardId,
				point);
	}

	/**
	 * Submits exactly as sendHiscore does; the two methods differ only in name.
	 */
	public void sendDistance(String leaderboardId, int point) {
		Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderboardId,
				point);
	}

	public void unlockAchievement(String achievementId) {
		Games.Achievements.unlock(mHelper.getApiClient(), achievementId);
	}

	// ********
	// GameHelperListener
	// ********

	@Override
	public void onSignInFailed() {
		mIsLoggedIn = false;
	}

	@Override
	public void onSignInSucceeded() {
		mIsLoggedIn = true;
	}
	
	private class ActivityResultHandler implements CoronaActivity.OnActivityResultHandler {
		private GameService gameService;

		public ActivityResultHandler(GameService gameService) {
			this.gameService = gameService;
		}

		@Override
		public void onHandleActivityResult(CoronaActivity activity,
				int requestCode, int resultCode, Intent data) {
			// The handler unregisters itself first, so it serves only the one request it was
			// created for.
			activity.unregisterActivityResultHandler(this);

			gameService.onActivityResult(requestCode, resultCode, data);

			if(resultCode == 10001) {
				gameService.setLoggedIn(false);
			}
		}
	}
}
