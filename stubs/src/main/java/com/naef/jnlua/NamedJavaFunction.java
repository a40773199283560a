// Stand-in for the JNLua binding that Corona hands to plug-ins.
package com.naef.jnlua;

/** A Java function with the name it is registered under in a module table. */
public interface NamedJavaFunction extends JavaFunction {
	String getName();
}
