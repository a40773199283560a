/*
 * Static pass-through that takes an Activity and forwards each call to the AdStoreFacebook method
 * of the same name, always passing the application context rather than the activity. It holds no
 * state of its own. The stored application ID lives in AdStoreFacebook, so activateApp must run
 * first or later logging and deactivation use a null ID.
 */
package jp.melviria.tracking.android.facebook.unity;

import android.app.Activity;

import jp.melviria.tracking.android.facebook.AdStoreFacebook;

public final class UnityConnector {

	public static void activateApp(Activity activity, String applicationId) {
		// The ID given here is stored only if none has been saved yet.
		AdStoreFacebook.activateApp(activity.getApplicationContext(), applicationId);
	}

	public static void deactivateApp(Activity activity) {
		AdStoreFacebook.deactivateApp(activity.getApplicationContext());
	}

	public static void logEvent(Activity activity, String eventName) {
		AdStoreFacebook.logEvent(activity.getApplicationContext(), eventName);
	}

	public static void logEvent(Activity activity, String eventName, double valueToSum) {
		AdStoreFacebook.logEvent(activity.getApplicationContext(), eventName, valueToSum);
	}

	public static void logPurchase(Activity activity, double purchaseAmount) {
		AdStoreFacebook.logPurchase(activity.getApplicationContext(), purchaseAmount);
	}

	public static void logPurchase(Activity activity, double purchaseAmount, String currencyCode) {
		AdStoreFacebook.logPurchase(activity.getApplicationContext(), purchaseAmount, currencyCode);
	}

	public static void setLimitEventUsage(Activity activity, boolean limitEventUsage) {
		AdStoreFacebook.setLimitEventUsage(activity.getApplicationContext(), limitEventUsage);
	}

	private UnityConnector() {
	}
}
