// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: configure makes the video
// zone ready later on the main thread; a ready video ad plays at once to its end. No network.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdColony {
	private static final String TAG = "AdColony";
	static boolean ready;
	static boolean paused;

	private AdColony() {
	}

	/**
	 * The activity and zone ids are ignored.
	 */
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		ready = false;
		Log.d(TAG, "configure " + appId + " " + clientOptions);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
			}
		});
	}

	public static void pause() {
		paused = true;
	}

	public static void resume(Activity activity) {
		paused = false;
	}
}
