// Stand-in for the Corona engine (see CoronaActivity).
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

/**
 * Sends tasks to the runtime of a Lua state: each runs later on the main thread, where this
 * stand-in runs Lua. A task for a runtime that has since been replaced is dropped.
 */
public class CoronaRuntimeTaskDispatcher {
	private final LuaState luaState;

	public CoronaRuntimeTaskDispatcher(LuaState luaState) {
		this.luaState = luaState;
	}

	public void send(final CoronaRuntimeTask task) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				CoronaRuntime runtime = CoronaEnvironment.getRuntime();
				if (runtime != null && runtime.getLuaState() == luaState) {
					task.executeUsing(runtime);
				}
			}
		});
	}
}
