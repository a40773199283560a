/*
 * Calls the plug-in's ad functions from Lua inside PluginHost. After idling the main looper it
 * checks each listener's answer and the lines the ad libraries logged under their tags. A show
 * made before an ad is ready must still answer at once with its negative value. A later show
 * answers after the ad has run.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdsTest extends PluginHost {

	@Test
	public void adMobInterstitialIsReadyOnceLoadedAndAnswersClosed() {
		lua("library.initAdMobInterstitial()");
		assertEquals("false", lua("return tostring(library.isReadyAdMobInterstitial())"));
		// Showing before the interstitial has loaded still calls back with closed, but logs no
		// shown line.
		lua("library.showAdMobInterstitial(function(event) early = event end)");
		idle();
		assertEquals("closed", lua("return early"));
		assertEquals("true", lua("return tostring(library.isReadyAdMobInterstitial())"));
		assertFalse(logs("AdMob").contains("shown YOUR_ADMOB_AD_UNIT_ID"));

		lua("library.showAdMobInterstitial(function(event) shown = event end)");
		idle();
		assertEquals("closed", lua("return shown"));
		assertTrue(logs("AdMob").contains("shown YOUR_ADMOB_AD_UNIT_ID"));
	}

	@Test
	public void videosAnswerFalseBeforeTheyAreReadyAndTrueOnceWatched() {
		// Runs the same two-show sequence for each video network, with the network's name as the
		// assertion message.
		for (String ad : new String[] { "AdColony", "Vungle", "UnityAd" }) {
			// This show runs in the same chunk as init, before idle lets the queued initialisation
			// run, so it must answer false.
			lua("library.init" + ad + "() library.show" + ad + "(function(shown) early = shown end)");
			idle();
			assertEquals(ad, "false", lua("return tostring(early)"));
			lua("library.show" + ad + "(function(shown) watched = shown end)");
			idle();
			assertEquals(ad, "true", lua("return tostring(watched)"));
		}
	}

	@Test
	public void aShowWithoutAListenerFunctionCallsNothingAndRaisesNoLuaError() {
		lua("library.initAdMobInterstitial() library.initAdColony() library.initVungle() library.initUnityAd()");
		idle();
		for (String show : new String[] { "AdMobInterstitial", "AdColony", "Vungle", "UnityAd" }) {
			// 'no function' fails LuaListener's type check, which prints instead of raising an
			// error, so the chunk still returns ok.
			assertEquals(show, "ok", lua("library.show" + show + "('no function') return 'ok'"));
		}
		idle();
		assertTrue(logs("AdMob").stream().noneMatch(m -> m.startsWith("shown")));
		assertTrue(logs("Vungle").stream().noneMatch(m -> m.startsWith("ad played")));
	}

	@Test
	public void vunglePausesWithTheRuntimeAndResumesWithIt() {
		lua("library.initVungle()");
		idle();
		// Pausing the activity pauses the runtime; a show made meanwhile answers false, and after
		// resume the next show succeeds.
		controller.pause();
		lua("library.showVungle(function(shown) paused = shown end)");
		idle();
		assertEquals("false", lua("return tostring(paused)"));
		controller.resume();
		lua("library.showVungle(function(shown) resumed = shown end)");
		idle();
		assertEquals("true", lua("return tostring(resumed)"));
	}
}
