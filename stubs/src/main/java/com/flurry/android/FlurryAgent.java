// Stand-in for the Flurry analytics SDK, a service that is not rebuilt here: it logs through
// android.util.Log what it would send, with the values it was given. No network.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "Flurry";
	private static int logLevel = Log.WARN;
	private static boolean logEnabled;
	private static String apiKey;

	private FlurryAgent() {
	}

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void onStartSession(Context context, String key) {
		apiKey = key;
		log("session started " + key);
	}

	public static void onEndSession(Context context) {
		log("session ended " + apiKey);
		apiKey = null;
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventId + " " + parameters + " session " + apiKey);
	}

	private static void log(String message) {
		if (logEnabled && logLevel <= Log.INFO) {
			Log.i(TAG, message);
		}
	}
}
