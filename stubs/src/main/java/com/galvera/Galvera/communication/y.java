// Stand-in for the gameplay-video SDK's click tracking (see communication.b.a): logged only.
package com.galvera.Galvera.communication;

import android.util.Log;

import com.galvera.Galvera.view.videoplayer.x;

import org.json.JSONObject;

public final class y {
	private y() {
	}

	public static void a(x player, String element, JSONObject data, String event) {
		Log.i("Galvera", event + " " + element + (data == null ? "" : " " + data));
	}
}
