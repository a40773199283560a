// Stand-in for Google Analytics (see GoogleAnalytics).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the parameters of a hit. */
public final class HitBuilders {
	private HitBuilders() {
	}

	public static class EventBuilder {
		private final Map<String, String> hit = new LinkedHashMap<String, String>();

		public EventBuilder() {
			// Keys lack the Google Analytics SDK's & prefix, as in &t.
			hit.put("t", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("ea", action);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("ev", Long.toString(value));
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(hit);
		}
	}
}
