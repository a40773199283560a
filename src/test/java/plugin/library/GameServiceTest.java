/*
 * Exercises the Google Play games functions from Lua on a client that PluginHost's startup has
 * already signed in.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class GameServiceTest extends PluginHost {

	@Test
	public void aSignOutFromTheLeaderboardsHoldsUntilTheNextSignIn() {
		assertEquals("true", lua("return tostring(library.isGooglePlaySignedIn())"));
		lua("library.showAchievements()");
		ShadowActivity.IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
		lua("library.showLeaderBoards()");
		ShadowActivity.IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", leaderboards.intent.getAction());
		// Distinct request codes let the two results be told apart.
		assertNotEquals(achievements.requestCode, leaderboards.requestCode);

		// A plain result leaves the player signed in; response 10001 from the leaderboards screen
		// signs them out until signInGooglePlay connects again.
		shadowOf(activity).receiveResult(achievements.intent, 0, null);
		assertEquals("true", lua("return tostring(library.isGooglePlaySignedIn())"));
		shadowOf(activity).receiveResult(leaderboards.intent, 10001, null);
		assertEquals("false", lua("return tostring(library.isGooglePlaySignedIn())"));

		lua("library.signInGooglePlay()");
		idle();
		assertEquals("true", lua("return tostring(library.isGooglePlaySignedIn())"));
	}

	@Test
	public void scoresAndUnlocksReachTheService() {
		lua("library.sendHiscore('best', 120) library.sendDistance('far', 3.7) library.unlockAchievement('first-run')");
		// The distance 3.7 is sent as 3, without its fraction.
		assertEquals(List.of("score best 120", "score far 3", "unlock first-run"), logs("Games"));
	}
}
