// Stand-in for the AdColony SDK (ad service, see AdColony).
package com.jirbo.adcolony;

import android.util.Log;

/** A video ad of the configured zone. */
public class AdColonyVideoAd extends AdColonyAd {
	private AdColonyAdListener listener;

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.ready && !AdColony.paused;
	}

	/**
	 * Calls the listener at once, before returning, not after playback.
	 */
	public void show() {
		shown = isReady();
		Log.d("AdColony", "video shown " + shown);
		if (listener != null) {
			if (shown) {
				listener.onAdColonyAdStarted(this);
			}
			listener.onAdColonyAdAttemptFinished(this);
		}
	}
}
