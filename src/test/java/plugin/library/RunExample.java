/*
 * Both methods print instead of asserting, with ShadowLog routed to standard output. game clicks
 * the rate dialog's positive button and then prints every intent the activity started. endScreen
 * serves example/endscreen on a free port and replaces THUMBS in the JSON bodies with the server's
 * base URL, so links point at this server. It then plays example/endscreen/video.json and prints
 * what the end screen shows.
 */
package plugin.library;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ansca.corona.CoronaActivity;
import com.galvera.Galvera.view.videoplayer.a.EndScreenView;
import com.galvera.Galvera.view.videoplayer.x;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Not a test: the host's part for the examples, run by name (see the README). game() starts the
 * Corona stand-in on example/ and answers the rate dialog; endScreen() serves example/endscreen
 * on this machine and shows a video's end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void game() throws Exception {
		ShadowLog.stream = System.out;
		Intent intent = new Intent().putExtra(CoronaActivity.EXTRA_APP_DIR, "example");
		ActivityController<CoronaActivity> controller = Robolectric.buildActivity(CoronaActivity.class, intent).setup();
		shadowOf(getMainLooper()).idle();
		System.out.println("the player taps the rate dialog's first button");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// Takes started intents until none remain, printing each with its extras.
		for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null;) {
			System.out.println("started: " + started + " " + started.getExtras());
		}
		controller.pause().stop().destroy();
	}

	@Test
	public void endScreen() throws Exception {
		ShadowLog.stream = System.out;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		final String base = "http://localhost:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			System.out.println("server: " + exchange.getRequestURI());
			// Paths ending in /related read related.json; any other path is read from
			// example/endscreen as given.
			byte[] body = Files.readAllBytes(Paths.get("example/endscreen",
					path.endsWith("/related") ? "related.json" : path));
			// Only JSON bodies are rewritten, so image bytes pass through untouched.
			if (path.endsWith(".json") || path.endsWith("/related")) {
				body = new String(body, StandardCharsets.UTF_8).replace("THUMBS", base).getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("galvera.api", base);
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			x player = new x(activity);
			activity.setContentView(player);
			EndScreenView endScreen = new EndScreenView(activity);
			player.a(endScreen);
			String video = new String(Files.readAllBytes(Paths.get("example/endscreen/video.json")), StandardCharsets.UTF_8);
			player.setVideo(new com.galvera.Galvera.c.v(new JSONObject(video.replace("THUMBS", base))));
			// Waits a fixed 100 rounds of 20 ms, about two seconds, idling the main looper so that
			// callbacks posted by the loaders run.
			for (int i = 0; i < 100; i++) {
				Thread.sleep(20);
				shadowOf(getMainLooper()).idle();
			}
			ViewGroup related = endScreen.c().findViewById(com.galvera.Galvera.R.id.endscreenVideoContainer);
			TextView install = endScreen.c().findViewById(com.galvera.Galvera.R.id.endscreenInstallButtonText);
			System.out.println("end screen shown: " + endScreen.c().isShown() + ", install button: '"
					+ install.getText() + "', related videos: " + related.getChildCount());
			for (int i = 0; i < related.getChildCount(); i++) {
				ImageView thumb = related.getChildAt(i).findViewById(com.galvera.Galvera.R.id.endscreenThumb);
				// A null drawable means the thumbnail did not arrive within the wait.
				System.out.println("related video " + i + " thumbnail: " + thumb.getDrawable());
			}
		} finally {
			// Stops the server even when the run throws.
			server.stop(0);
		}
	}
}
