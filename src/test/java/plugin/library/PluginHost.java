/*
 * Gives each test a new CoronaActivity built on src/test/resources/app, and a handle to its Lua
 * state captured by a runtime listener added before the activity starts. Tests run chunks with
 * lua, drain main-thread work with idle and read logged lines with logs. exitGame then takes the
 * activity through pause, stop and destroy.
 */
package plugin.library;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts a game whose build.settings lists the plug-in, as Corona does, and runs Lua in it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginHost {
	protected ActivityController<CoronaActivity> controller;
	protected CoronaActivity activity;
	private LuaState L;

	@Before
	public void startGame() {
		// Registered before the activity is built, so onLoaded sets L before setup returns.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
			public void onLoaded(CoronaRuntime runtime) {
				L = runtime.getLuaState();
			}

			public void onStarted(CoronaRuntime runtime) {
			}

			public void onSuspended(CoronaRuntime runtime) {
			}

			public void onResumed(CoronaRuntime runtime) {
			}

			public void onExiting(CoronaRuntime runtime) {
			}
		});
		Intent intent = new Intent().putExtra(CoronaActivity.EXTRA_APP_DIR, "src/test/resources/app");
		controller = Robolectric.buildActivity(CoronaActivity.class, intent).setup();
		activity = controller.get();
		// Drains the main-thread work queued during startup before any test runs.
		idle();
	}

	@After
	public void exitGame() {
		controller.pause().stop().destroy();
	}

	/** Lets the queued work of the main thread run. */
	protected static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Runs a chunk with the plug-in as "library"; returns its first result as a string. */
	protected String lua(String chunk) {
		// require returns the cached module after the first load, so every chunk in a test sees
		// the same plug-in table.
		L.load("local library = require 'plugin.library'\n" + chunk, "=test");
		// Only the first result is kept; any others are dropped.
		L.call(0, 1);
		return L.toString(-1);
	}

	/** The messages that a stand-in logged under the tag. */
	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
