// Stand-in for the gameplay-video SDK's models, as the video server sends them: a video with its id
// d, its user i, its thumbnail base address j, its game o and its thumbnail paths r by size.
package com.galvera.Galvera.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public final class v {
	public final long d;
	public final long i;
	public final String j;
	public final m o;
	public final Map<w, String> r = new EnumMap<w, String>(w.class);

	/** Reads a video; one without a numeric id is malformed. */
	public v(JSONObject json) throws JSONException {
		d = json.getLong("id");
		i = json.optLong("user_id");
		j = json.optString("thumbnail_base", "");
		JSONObject game = json.optJSONObject("game");
		o = game == null ? null : new m(game);
		JSONObject thumbnails = json.optJSONObject("thumbnails");
		for (w size : w.values()) {
			String name = size.name().toLowerCase(Locale.ROOT);
			if (thumbnails != null && thumbnails.has(name)) {
				r.put(size, thumbnails.getString(name));
			}
		}
	}
}
