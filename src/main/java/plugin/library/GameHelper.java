/*
 * Owns one GoogleApiClient whose callbacks point back at this helper, so connection outcomes reach
 * the GameHelperListener. Calls must come in order: setup first, then onStart to connect and
 * onStop to disconnect. Before setup the client field is null: isSignedIn answers false, but
 * onStart, onStop and beginUserInitiatedSignIn throw a NullPointerException. A suspended
 * connection is reconnected at once, and a failed one is reported to the listener without a retry.
 */
package plugin.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Connects a GoogleApiClient for the requested game services and tells its listener whether the
 * player is signed in.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = "GameHelper";

	/** The games client, as a bit of the clients asked for. */
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity mActivity;
	/**
	 * A bit set tested with &: passing CLIENT_GAMES gives 1 & 1 = 1 and adds Games.API, while 0
	 * builds a client without the games API.
	 */
	private final int mRequestedClients;
	private boolean mDebugLog = false;
	/**
	 * Set in setup; the callbacks call it without a null check, so setup must come before any
	 * connection.
	 */
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
		mRequestedClients = clients;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	/** Builds the client for the requested services; call once, before onStart. */
	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if ((mRequestedClients & CLIENT_GAMES) != 0) {
			builder.addApi(Games.API);
		}
		mGoogleApiClient = builder.build();
	}

	public void onStart(Activity activity) {
		debugLog("onStart: connecting");
		mGoogleApiClient.connect();
	}

	public void onStop() {
		debugLog("onStop: disconnecting");
		mGoogleApiClient.disconnect();
	}

	/** Signs in at the player's request; an already signed-in player is told so at once. */
	public void beginUserInitiatedSignIn() {
		// A connected client skips reconnecting, and the listener hears success synchronously,
		// before this method returns.
		if (isSignedIn()) {
			mListener.onSignInSucceeded();
			return;
		}
		mGoogleApiClient.connect();
	}

	/**
	 * Results of the game services' screens leave the connection as it is: a player who signed out
	 * there (10001) is handled by the caller.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		debugLog("onActivityResult: request " + requestCode + ", response " + responseCode);
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected");
		// Success is reported on every connect, including the reconnect after a suspension, so a
		// listener can hear it more than once.
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		debugLog("onConnectionSuspended: " + cause);
		// Reconnects at once with no delay; the listener is never told about the suspension.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(int errorCode) {
		debugLog("onConnectionFailed: " + errorCode);
		// Only the code is logged; the listener hears failure and no new connect is started.
		mListener.onSignInFailed();
	}

	private void debugLog(String message) {
		// Messages reach Log under the GameHelper tag only after enableDebugLog(true).
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
