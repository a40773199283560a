// Stand-in for the Corona engine's activity: it does the engine's part for a Lua app whose folder
// (build.settings, main.lua) the starting intent names under EXTRA_APP_DIR. On create it makes the
// runtime, requires the plug-ins that build.settings lists, sends onLoaded, runs main.lua and sends
// onStarted; pause, resume and destroy reach the listeners as onSuspended, onResumed and onExiting,
// after which the listeners are let go.
// No rendering, audio or timers.
package com.ansca.corona;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.naef.jnlua.LuaState;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CoronaActivity extends Activity {
	public static final String EXTRA_APP_DIR = "com.ansca.corona.APP_DIR";

	private static final String REQUIRE_PLUGINS = "local env = {}\n"
			+ "assert(load(..., '=build.settings', 't', env))()\n"
			+ "for name in pairs(env.settings and env.settings.plugins or {}) do require(name) end";

	/** Handles an activity result that came back under the request code it was registered for. */
	public interface OnActivityResultHandler {
		void onHandleActivityResult(CoronaActivity activity, int requestCode, int resultCode, Intent data);
	}

	private final SparseArray<OnActivityResultHandler> resultHandlers = new SparseArray<OnActivityResultHandler>();
	private int nextRequestCode = 1;
	private boolean suspended = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LuaState L = new LuaState();
		CoronaRuntime runtime = new CoronaRuntime(L);
		CoronaEnvironment.start(this, runtime);

		String dir = getIntent().getStringExtra(EXTRA_APP_DIR);
		String settings = read(dir, "build.settings");
		if (settings != null) {
			L.load(REQUIRE_PLUGINS, "=plugins");
			L.pushString(settings);
			L.call(1, 0);
		}
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onLoaded(runtime);
		}
		String main = read(dir, "main.lua");
		if (main != null) {
			L.load(main, "@main.lua");
			L.call(0, 0);
		}
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onStarted(runtime);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		suspended = true;
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onSuspended(CoronaEnvironment.getRuntime());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (suspended) {
			suspended = false;
			for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
				listener.onResumed(CoronaEnvironment.getRuntime());
			}
		}
	}

	@Override
	protected void onDestroy() {
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			listener.onExiting(CoronaEnvironment.getRuntime());
		}
		CoronaEnvironment.exit();
		super.onDestroy();
	}

	/** Registers a handler and returns the request code to start an activity for a result with. */
	public int registerActivityResultHandler(OnActivityResultHandler handler) {
		int requestCode = nextRequestCode++;
		resultHandlers.put(requestCode, handler);
		return requestCode;
	}

	public void unregisterActivityResultHandler(OnActivityResultHandler handler) {
		int index = resultHandlers.indexOfValue(handler);
		if (index >= 0) {
			resultHandlers.removeAt(index);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		OnActivityResultHandler handler = resultHandlers.get(requestCode);
		if (handler != null) {
			handler.onHandleActivityResult(this, requestCode, resultCode, data);
		}
	}

	private static String read(String dir, String name) {
		File file = new File(dir == null ? "." : dir, name);
		try {
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}
}
