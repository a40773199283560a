// Stand-in for the Vungle SDK, an ad service that is not rebuilt here: init makes an ad playable
// later on the main thread; a playable ad plays at once to its end, unless the SDK is paused. No
// network.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VunglePub {
	private static final String TAG = "Vungle";
	private static final VunglePub instance = new VunglePub();
	private EventListener listener;
	private boolean playable;
	private boolean paused;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		Log.d(TAG, "init " + appId);
		// set up for a running activity
		playable = false;
		paused = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				playable = true;
			}
		});
	}

	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}

	public boolean isAdPlayable() {
		return playable && !paused;
	}

	/**
	 * Reports the end at once, before returning; the real SDK plays a full-screen ad and reports
	 * its end later.
	 */
	public void playAd() {
		boolean played = isAdPlayable();
		Log.d(TAG, "ad played " + played);
		if (listener != null) {
			listener.onAdEnd(played);
		}
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}
}
