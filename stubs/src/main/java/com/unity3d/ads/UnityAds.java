// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: initialize makes an ad
// ready later on the main thread; a ready ad is shown at once to its end. No network.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
	private static final String TAG = "UnityAds";
	private static boolean ready;

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId) {
		Log.d(TAG, "initialize " + gameId);
		ready = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
			}
		});
	}

	public static boolean isReady() {
		return ready;
	}

	/**
	 * Reports at once, ready or not; Unity Ads reports after the ad closes.
	 */
	public static void show(Activity activity, IUnityAdsListener listener) {
		Log.d(TAG, "shown " + ready);
		listener.onUnityAdsFinish(ready);
	}
}
