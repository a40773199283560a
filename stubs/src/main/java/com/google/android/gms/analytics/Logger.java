// Stand-in for Google Analytics (see GoogleAnalytics).
package com.google.android.gms.analytics;

/** The SDK's own log and its level. */
public interface Logger {
	void setLogLevel(int level);

	final class LogLevel {
		public static final int VERBOSE = 0;

		private LogLevel() {
		}
	}
}
