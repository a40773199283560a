// Stand-in for the gameplay-video SDK's models (see v): a game, k its package, l its icon.
package com.galvera.Galvera.c;

import org.json.JSONObject;

public final class m {
	public final String k;
	public final n l;

	m(JSONObject json) {
		k = json.optString("package", null);
		l = new n(json.optString("icon", null));
	}
}
