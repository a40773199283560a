// Stand-in for the JNLua binding that Corona hands to plug-ins; the Lua runs in LuaJ (see LuaState).
package com.naef.jnlua;

/** A Java function callable from Lua: it reads its arguments from the stack and returns how many values it pushed. */
public interface JavaFunction {
	int invoke(LuaState L);
}
