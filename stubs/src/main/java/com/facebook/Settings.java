// Stand-in for the Facebook SDK's settings (see AppEventsLogger).
package com.facebook;

import android.content.Context;
import android.util.Log;

public class Settings {
	private static String applicationId;

	public static void setApplicationId(String id) {
		applicationId = id;
	}

	public static void setLimitEventAndDataUsage(Context context, boolean limitEventUsage) {
		// Only logged; the Facebook SDK stores this flag.
		Log.i("FacebookAppEvents", applicationId + " limitEventAndDataUsage " + limitEventUsage);
	}
}
