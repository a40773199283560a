// Stand-in for the gameplay-video SDK's recorder, which is not rebuilt here: it keeps the recording
// state and the session's developer data, logs what it does and tells the listener. It records no
// screen and uploads nothing.
package com.galvera.Galvera;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class Galvera {
	private static final String TAG = "Galvera";
	private static IGalveraListener listener;
	private static boolean recording;
	private static JSONObject sessionData = new JSONObject();

	private Galvera() {
	}

	public static void configureGalvera(String clientId, String clientSecret, String redirectUri) {
		Log.i(TAG, "configured " + clientId + " " + redirectUri);
	}

	public static void initGalvera(IGalveraListener galveraListener, Activity activity) {
		listener = galveraListener;
		com.galvera.Galvera.d.a.a(activity);
		listener.onGalveraReadyForRecording(1);
	}

	public static void startRecording() {
		if (listener == null || recording) {
			return;
		}
		recording = true;
		sessionData = new JSONObject();
		Log.i(TAG, "recording started");
		listener.onGalveraRecordingStarted();
	}

	public static void stopRecording() {
		if (!recording) {
			return;
		}
		recording = false;
		Log.i(TAG, "recording stopped");
		listener.onGalveraRecordingStopped();
	}

	/** Puts each field of data into the session's developer data. */
	public static void mergeSessionDeveloperData(JSONObject data) {
		try {
			for (Iterator<String> keys = data.keys(); keys.hasNext();) {
				String key = keys.next();
				sessionData.put(key, data.get(key));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		Log.i(TAG, "session data " + sessionData);
	}

	public static void showGalveraSharingModal() {
		if (listener == null) {
			return;
		}
		Log.i(TAG, "sharing modal shown with " + sessionData);
		listener.onGalveraShown();
	}
}
