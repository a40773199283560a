/*
 * Checks that require 'plugin.library' exposes exactly the listed functions and that the plug-in
 * receives the runtime's lifecycle.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LuaLoaderTest extends PluginHost {

	@Test
	public void requireGivesEveryFunctionAndTheLifeCycleReachesThePlugin() {
		// Collects the keys whose values are functions, sorts them and joins them with spaces, so
		// any function added or removed changes the string.
		String names = lua("local names = {}\n"
				+ "for name, f in pairs(library) do if type(f) == 'function' then names[#names + 1] = name end end\n"
				+ "table.sort(names) return table.concat(names, ' ')");
		assertEquals("createUserID initAdColony initAdMobInterstitial initAnalytics initGalvera initUnityAd "
				+ "initVungle isGooglePlaySignedIn isInstalledFacebook isInstalledInstagram isInstalledTwitter "
				+ "isReadyAdMobInterstitial sendAnalyticsEvent sendDistance sendFacebook sendHiscore sendInstagram "
				+ "sendTwitter showAchievements showAdColony showAdMobInterstitial showDorlatiaApp showGalveraView "
				+ "showLeaderBoards showRateDialog showUnityAd showVungle signInGooglePlay startGalveraRecoding "
				+ "stopGalveraRecoding unlockAchievement", names);
		// GameService built its helper in onLoaded and connected it in onStarted.
		assertEquals("true", lua("return tostring(library.isGooglePlaySignedIn())"));
	}
}
