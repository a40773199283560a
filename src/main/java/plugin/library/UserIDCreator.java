/*
 * Hands out random UUID strings from one shared instance that keeps no state between calls.
 */
package plugin.library;

import java.util.UUID;

/** Creates user ids. */
public class UserIDCreator {
	private static final String TAG = "LuaLoader";

	private static UserIDCreator instance = new UserIDCreator();

	private UserIDCreator() {
	}

	public static UserIDCreator getInstance() {
		return instance;
	}

	/** A new random id, unique on each call. */
	public String create() {
		return UUID.randomUUID().toString();
	}
}
