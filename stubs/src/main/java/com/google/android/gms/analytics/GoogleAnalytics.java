// Stand-in for Google Analytics, a service that is not rebuilt here: trackers log through
// android.util.Log the hits they would send. No network.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	private static final GoogleAnalytics instance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public Logger getLogger() {
		return new Logger() {
			@Override
			public void setLogLevel(int level) {
				// Only logs the level; the real logger filters its output by it.
				Log.d("GoogleAnalytics", "log level " + level);
			}
		};
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker(propertyId);
	}
}
