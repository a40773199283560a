/*
 * Checks the recorder's log in order; the startGalveraRecoding made before initGalvera must log
 * nothing, because the expected list begins with configured.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class GalveraVideoTest extends PluginHost {

	@Test
	public void recordingAndTheScoreReachTheRecorder() {
		lua("library.startGalveraRecoding()");
		assertEquals("true", lua("return tostring(library.initGalvera())"));
		lua("library.startGalveraRecoding() library.stopGalveraRecoding() library.showGalveraView(120)");
		assertEquals(List.of("configured YOUR_GALVERA_CLIENT_ID https://m.galvera.com/auth", "recording started",
				"recording stopped", "session data {\"score\":120}", "sharing modal shown with {\"score\":120}"),
				logs("Galvera"));
	}
}
