// Stand-in for JNLua's LuaState, the Lua binding that Corona hands to plug-ins. The Lua itself runs
// in LuaJ; this class keeps JNLua's stack API over it: each Java function called from Lua sees its
// own frame, its arguments at 1..n.
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
	public static final int REGISTRYINDEX = -10000;

	/**
	 * All standard libraries are open from the start; a new JNLua LuaState opens none until
	 * openLibs.
	 */
	private final Globals globals = JsePlatform.standardGlobals();
	private final LuaTable registry = new LuaTable();
	private final List<LuaValue> stack = new ArrayList<LuaValue>();
	private int base = 0;
	private int nextRef = 1;

	/** Lets require find a Java module as Corona does: the class named module + ".LuaLoader". */
	public LuaState() {
		LuaTable searchers = (LuaTable) globals.get("package").get("searchers");
		searchers.insert(2, new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				final String name = args.checkjstring(1);
				final JavaFunction loader;
				try {
					Class<?> c = Class.forName(name + ".LuaLoader", true, LuaState.class.getClassLoader());
					loader = (JavaFunction) c.getDeclaredConstructor().newInstance();
				} catch (ClassNotFoundException e) {
					return valueOf("\n\tno class '" + name + ".LuaLoader'");
				} catch (ReflectiveOperationException e) {
					throw new LuaError(e);
				}
				return toLua(loader);
			}
		});
	}

	/** Loads a chunk of Lua source and pushes it as a function. */
	public void load(String chunk, String chunkname) {
		push(globals.load(chunk, chunkname));
	}

	/** Calls the function below the nargs arguments on top; pushes nresults results (all with -1). */
	public void call(int nargs, int nresults) {
		int first = stack.size() - nargs;
		LuaValue function = stack.get(first - 1);
		LuaValue[] args = stack.subList(first, stack.size()).toArray(new LuaValue[0]);
		setTop(first - 1);
		Varargs results = function.invoke(LuaValue.varargsOf(args));
		int n = nresults < 0 ? results.narg() : nresults;
		for (int i = 1; i <= n; i++) {
			push(results.arg(i));
		}
	}

	public void checkType(int index, LuaType type) {
		if (get(index).type() != type.ordinal()) {
			throw new LuaError("bad argument #" + index + " (" + type.name().toLowerCase()
					+ " expected, got " + get(index).typename() + ")");
		}
	}

	public String toString(int index) {
		LuaValue v = get(index);
		return v.isstring() ? v.tojstring() : null;
	}

	public int toInteger(int index) {
		return (int) toNumber(index);
	}

	public double toNumber(int index) {
		LuaValue v = get(index);
		return v.isnumber() ? v.todouble() : 0;
	}

	public void pushBoolean(boolean b) {
		push(LuaValue.valueOf(b));
	}

	public void pushString(String s) {
		push(s == null ? LuaValue.NIL : LuaValue.valueOf(s));
	}

	public void pushValue(int index) {
		push(get(index));
	}

	/** Pops the top value into the registry and returns its key. */
	public int ref(int index) {
		// Keys are never reused after unref, and a nil value still gets a fresh key, whereas
		// JNLua's ref returns REFNIL for nil and reuses freed keys.
		LuaValue v = pop();
		int key = nextRef++;
		table(index).set(key, v);
		return key;
	}

	public void unref(int index, int ref) {
		table(index).set(ref, LuaValue.NIL);
	}

	public void rawGet(int index, int key) {
		push(table(index).rawget(key));
	}

	/**
	 * Registers the functions in the module table package.loaded[moduleName], which also becomes the
	 * global of that dotted name, and pushes the table.
	 */
	public void register(String moduleName, NamedJavaFunction[] functions) {
		LuaValue loaded = globals.get("package").get("loaded");
		LuaValue module = loaded.get(moduleName);
		if (!module.istable()) {
			module = new LuaTable();
			loaded.set(moduleName, module);
		}
		for (NamedJavaFunction f : functions) {
			module.set(f.getName(), toLua(f));
		}
		LuaValue parent = globals;
		String[] parts = moduleName.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			LuaValue next = parent.get(parts[i]);
			if (!next.istable()) {
				next = new LuaTable();
				parent.set(parts[i], next);
			}
			parent = next;
		}
		parent.set(parts[parts.length - 1], module);
		push(module);
	}

	private LuaValue toLua(final JavaFunction f) {
		return new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				int oldBase = base;
				base = stack.size();
				try {
					for (int i = 1; i <= args.narg(); i++) {
						push(args.arg(i));
					}
					int n = f.invoke(LuaState.this);
					List<LuaValue> results = stack.subList(stack.size() - n, stack.size());
					return LuaValue.varargsOf(results.toArray(new LuaValue[0]));
				} finally {
					setTop(base);
					base = oldBase;
				}
			}
		};
	}

	/**
	 * Only the registry index is accepted; JNLua's ref, unref and rawGet take any table index.
	 */
	private LuaTable table(int index) {
		if (index != REGISTRYINDEX) {
			throw new LuaError("only the registry is supported here");
		}
		return registry;
	}

	private LuaValue get(int index) {
		int i = index > 0 ? base + index - 1 : stack.size() + index;
		return i >= base && i < stack.size() ? stack.get(i) : LuaValue.NONE;
	}

	private void push(LuaValue v) {
		stack.add(v);
	}

	private LuaValue pop() {
		return stack.remove(stack.size() - 1);
	}

	private void setTop(int size) {
		stack.subList(size, stack.size()).clear();
	}
}
