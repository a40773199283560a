// Stand-in for the JNLua binding that Corona hands to plug-ins.
package com.naef.jnlua;

/** Lua's value types, in the order of LuaJ's type codes. */
public enum LuaType {
	NIL, BOOLEAN, LIGHTUSERDATA, NUMBER, STRING, TABLE, FUNCTION, USERDATA, THREAD
}
