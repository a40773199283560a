// Stand-in for the Corona engine (see CoronaActivity).
package com.ansca.corona;

import java.util.ArrayList;
import java.util.List;

/** The engine's globals: the activity, its runtime and the runtime listeners. */
public final class CoronaEnvironment {
	private static CoronaActivity activity;
	private static CoronaRuntime runtime;
	static final List<CoronaRuntimeListener> listeners = new ArrayList<CoronaRuntimeListener>();

	private CoronaEnvironment() {
	}

	public static CoronaActivity getCoronaActivity() {
		return activity;
	}

	public static void addRuntimeListener(CoronaRuntimeListener listener) {
		listeners.add(listener);
	}

	static CoronaRuntime getRuntime() {
		return runtime;
	}

	static void start(CoronaActivity coronaActivity, CoronaRuntime coronaRuntime) {
		activity = coronaActivity;
		runtime = coronaRuntime;
	}

	/** The runtime has exited: its listeners are let go. */
	static void exit() {
		runtime = null;
		listeners.clear();
	}
}
