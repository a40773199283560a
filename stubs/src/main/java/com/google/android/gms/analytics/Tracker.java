// Stand-in for Google Analytics (see GoogleAnalytics).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Sends hits of one property: here, logs them. */
public class Tracker {
	private final String propertyId;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", "hit " + propertyId + " " + hit);
	}
}
