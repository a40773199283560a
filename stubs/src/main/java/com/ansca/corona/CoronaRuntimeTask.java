// Stand-in for the Corona engine (see CoronaActivity).
package com.ansca.corona;

/** Work to run on a Corona runtime, with its Lua state. */
public interface CoronaRuntimeTask {
	void executeUsing(CoronaRuntime runtime);
}
