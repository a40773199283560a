// Stand-in for the Facebook SDK's app events, an ad-measurement service that is not rebuilt here:
// it logs through android.util.Log what it would send, with the application id. No network.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
	private static final String TAG = "FacebookAppEvents";
	private final String applicationId;

	private AppEventsLogger(String applicationId) {
		this.applicationId = applicationId;
	}

	public static void activateApp(Context context, String applicationId) {
		Log.i(TAG, applicationId + " activateApp");
	}

	public static void deactivateApp(Context context, String applicationId) {
		Log.i(TAG, applicationId + " deactivateApp");
	}

	public static AppEventsLogger newLogger(Context context, String applicationId) {
		return new AppEventsLogger(applicationId);
	}

	public void logEvent(String eventName) {
		Log.i(TAG, applicationId + " event " + eventName);
	}

	public void logEvent(String eventName, double valueToSum) {
		Log.i(TAG, applicationId + " event " + eventName + " " + valueToSum);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		Log.i(TAG, applicationId + " purchase " + purchaseAmount + " " + currency.getCurrencyCode());
	}
}
