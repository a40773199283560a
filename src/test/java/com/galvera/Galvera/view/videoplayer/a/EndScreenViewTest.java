/*
 * Drives an EndScreenView attached to an x on a Robolectric activity. A local HttpServer records
 * each request URI and always answers with the same three-item list. A system property points the
 * code at that server before anything loads. Related videos finish loading asynchronously, so
 * awaitRelated polls loadingRelated and idles the main looper between short sleeps before the
 * assertions run.
 */
package com.galvera.Galvera.view.videoplayer.a;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.galvera.Galvera.R;
import com.galvera.Galvera.c.v;
import com.galvera.Galvera.view.videoplayer.x;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class EndScreenViewTest {
	/**
	 * Written from the server's handler thread and read by the test thread, so the list must be
	 * thread-safe.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private HttpServer server;
	private x player;
	private EndScreenView endScreen;

	@Before
	public void startServerAndPlayer() throws Exception {
		// Port 0 lets the OS pick a free port; the port is read back below to build the base URL.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// The middle item has no id; from these three items the first test expects two
			// children and a relatedOffset of 2.
			byte[] body = "[{\"id\": 43}, {\"user_id\": 1}, {\"id\": 44}]".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Must be set before setVideo, because every request path in the assertions is resolved
		// against this base.
		System.setProperty("galvera.api", "http://localhost:" + server.getAddress().getPort());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		player = new x(activity);
		activity.setContentView(player);
		endScreen = new EndScreenView(activity);
		player.a(endScreen);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void play(String video) throws Exception {
		player.setVideo(new v(new JSONObject(video)));
		awaitRelated();
	}

	private void awaitRelated() throws InterruptedException {
		// Gives up after at most 500 rounds of 10 ms, about five seconds, without failing; the
		// assertions that follow show whether loading finished.
		for (int i = 0; i < 500 && endScreen.loadingRelated; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
	}

	@Test
	public void relatedVideosAreListedAndPlayedOnATap() throws Exception {
		play("{\"id\": 42}");
		// Exactly one request: video 42's related list with limit 8 and offset 0.
		assertEquals(List.of("/videos/42/related?limit=8&offset=0"), requests);
		assertEquals(2, endScreen.videoContainer.getChildCount());
		assertEquals(2, endScreen.relatedOffset);

		// Child 1 is the second shown item, id 44; tapping it switches to that video and loads its
		// related list.
		endScreen.videoContainer.getChildAt(1).performClick();
		awaitRelated();
		assertEquals(44, endScreen.video.d);
		// Replay keeps video 44 and fetches its list again from offset 0, which gives the third,
		// identical request.
		endScreen.c().findViewById(R.id.galveraControlReplayButton).performClick();
		awaitRelated();
		assertEquals(44, endScreen.video.d);
		assertEquals(List.of("/videos/42/related?limit=8&offset=0", "/videos/44/related?limit=8&offset=0",
				"/videos/44/related?limit=8&offset=0"), requests);
	}

	@Test
	public void theInstallButtonOpensTheStorePageOrLaunchesTheGame() throws Exception {
		View install = endScreen.c().findViewById(R.id.endscreenInstallButton);
		TextView text = install.findViewById(R.id.endscreenInstallButtonText);
		play("{\"id\": 42, \"game\": {}}");
		// A game object without a package leaves the install button hidden.
		assertEquals(View.GONE, install.getVisibility());

		String game = "{\"id\": 42, \"game\": {\"package\": \"com.example.game\"}}";
		play(game);
		assertEquals(View.VISIBLE, install.getVisibility());
		assertEquals("Install the game", text.getText().toString());
		// While the package is not installed, the click starts the market details intent for it.
		install.performClick();
		shadowOf(getMainLooper()).idle();
		Application application = RuntimeEnvironment.getApplication();
		assertEquals("market://details?id=com.example.game", shadowOf(application).getNextStartedActivity().getDataString());

		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game";
		info.applicationInfo = new ApplicationInfo();
		// Once Robolectric's package manager knows the package, playing the same video again
		// relabels the button, and the click then starts a MAIN intent for that package.
		shadowOf(application.getPackageManager()).installPackage(info);
		play(game);
		assertEquals("Play the game", text.getText().toString());
		install.performClick();
		Intent launch = shadowOf(application).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertEquals("com.example.game", launch.getPackage());
	}
}
