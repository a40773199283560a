// Stand-in for the gameplay-video SDK's player, which is not rebuilt here (no decoder, no
// rendering): it holds its controls and shows each in the states it asks for.
package com.galvera.Galvera.view.videoplayer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GalveraGenericVideoPlayerView extends RelativeLayout {
	final List<p> controls = new ArrayList<p>();
	private g state = g.PAUSED;

	public GalveraGenericVideoPlayerView(Context context) {
		super(context);
	}

	/** Adds a control: its view joins the player's. */
	public void a(p control) {
		control.e = this;
		controls.add(control);
		addView(control.c());
		control.b(this);
		a(state);
	}

	/** Finds a control by its name. */
	public p b(String name) {
		for (p control : controls) {
			if (control.d().equals(name)) {
				return control;
			}
		}
		return null;
	}

	/** Stops playing. */
	public void d() {
		Log.i("Galvera", "player stopped");
		if (state == g.PLAYING) {
			a(g.PAUSED);
		}
	}

	void a(g newState) {
		state = newState;
		for (p control : controls) {
			control.c().setVisibility(control.g.contains(state) ? View.VISIBLE : View.GONE);
		}
	}
}
