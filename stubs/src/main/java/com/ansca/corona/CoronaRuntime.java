// Stand-in for the Corona engine (see CoronaActivity).
package com.ansca.corona;

import com.naef.jnlua.LuaState;

/** A running Corona app: its Lua state. */
public class CoronaRuntime {
	private final LuaState luaState;

	CoronaRuntime(LuaState luaState) {
		this.luaState = luaState;
	}

	public LuaState getLuaState() {
		return luaState;
	}
}
