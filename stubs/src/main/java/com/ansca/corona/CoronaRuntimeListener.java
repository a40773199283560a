// Stand-in for the Corona engine (see CoronaActivity).
package com.ansca.corona;

/** Hears the life cycle of a Corona runtime. */
public interface CoronaRuntimeListener {
	void onLoaded(CoronaRuntime runtime);

	void onStarted(CoronaRuntime runtime);

	void onSuspended(CoronaRuntime runtime);

	void onResumed(CoronaRuntime runtime);

	void onExiting(CoronaRuntime runtime);
}
