/*
 * Checks how events reach Flurry, Google Analytics and Facebook App Events, both through Lua and
 * by direct calls, by reading the last line each service logged.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import jp.melviria.tracking.android.facebook.AdStoreFacebook;
import jp.melviria.tracking.android.facebook.unity.UnityConnector;

import org.junit.Test;

import java.util.List;

public class AnalyticsTest extends PluginHost {

	@Test
	public void anEventReachesBothServicesWithTheStampedUidAndTheTruncatedValue() {
		lua("library.initAnalytics() library.sendAnalyticsEvent('stage', 'u1', 2.9)");
		List<String> flurry = logs("Flurry");
		// The uid gains a dash and 14 digits, and 2.9 arrives as 2; the parameters can appear in
		// either order, so the pattern accepts both.
		assertTrue(flurry.toString(), flurry.get(flurry.size() - 1)
				.matches("event stage \\{(uid=u1-\\d{14}, value=2|value=2, uid=u1-\\d{14})\\} session YOUR_FLURRY_API_KEY"));
		List<String> google = logs("GoogleAnalytics");
		assertTrue(google.toString(), google.get(google.size() - 1)
				.matches("hit YOUR_GA_PROPERTY_ID \\{t=event, ec=stage, ea=u1-\\d{14}, ev=2\\}"));
	}

	@Test
	public void facebookTrackingKeepsTheFirstApplicationIdAndChecksTheCurrency() {
		// LuaLoader.onLoaded activated the app first.
		Context context = activity.getApplicationContext();
		// A second activateApp is logged, yet the events after it still carry the first id.
		AdStoreFacebook.activateApp(context, "second-id");
		AdStoreFacebook.logEvent(context, "level");
		AdStoreFacebook.logPurchase(context, 120);
		// An unknown currency string is rejected, while a purchase without a currency is logged as
		// JPY.
		assertThrows(IllegalArgumentException.class, () -> AdStoreFacebook.logPurchase(context, 120, "yen"));
		assertEquals(List.of("YOUR_FACEBOOK_APP_ID activateApp", "second-id activateApp",
				"YOUR_FACEBOOK_APP_ID event level", "YOUR_FACEBOOK_APP_ID purchase 120.0 JPY"), logs("FacebookAppEvents"));
	}

	@Test
	public void unityConnectorHandsItsArgumentsOn() {
		// The Unity entry point passes the amount and currency on unchanged.
		UnityConnector.logPurchase(activity, 4.5, "USD");
		List<String> facebook = logs("FacebookAppEvents");
		assertEquals("YOUR_FACEBOOK_APP_ID purchase 4.5 USD", facebook.get(facebook.size() - 1));
	}
}
