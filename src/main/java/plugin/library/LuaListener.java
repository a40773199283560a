/*
 * Captures a Lua function from the stack, keeps it alive as a registry reference, and later calls
 * it once on the Corona runtime through a task dispatcher made from the original state.
 */
package plugin.library;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

/** A Lua listener given as argument 1, called once through the Corona runtime. */
final class LuaListener {

	private final CoronaRuntimeTaskDispatcher dispatcher;
	private final int luaFunctionReferenceKey;

	private LuaListener(LuaState L) {
		// リスナー関数をレジストリに保持
		L.pushValue(1);
		// ref pops the pushed copy, which leaves the stack as the caller had it; the registry key
		// keeps the function from being collected until call releases it.
		luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
		dispatcher = new CoronaRuntimeTaskDispatcher(L);
	}

	/** Argument 1 as a listener, or null (the error printed) when it is no function. */
	static LuaListener from(LuaState L) {
		try {
			// 第1引数がリスナー関数か確認
			L.checkType(1, LuaType.FUNCTION);
		} catch (Exception ex) {
			// A bad argument is only printed, so the Lua caller sees no error; AdsTest relies on
			// this when it shows an ad without a function.
			ex.printStackTrace();
			return null;
		}
		return new LuaListener(L);
	}

	/** Calls the listener with the value on the Corona runtime, then frees its reference. */
	void call(final boolean value) {
		dispatcher.send(new CoronaRuntimeTask() {
			@Override
			public void executeUsing(CoronaRuntime runtime) {
				LuaState L = runtime.getLuaState();
				L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
				// The reference is freed right after it is fetched, so each listener can be called
				// only once.
				L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
				// Corona側に渡す値を積む
				L.pushBoolean(value);
				// リスナー関数を呼ぶ
				L.call(1, 0);
			}
		});
	}
}
