// Stand-in for the gameplay-video SDK (see GalveraGenericVideoPlayerView).
package com.galvera.Galvera.view.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.EnumSet;
import java.util.Set;

/** A control of the player: its view, shown while the player is in one of its states g. */
public abstract class p {
	private final Context context;
	/** The player this control belongs to, once added to one. */
	public GalveraGenericVideoPlayerView e;
	public final Set<g> g = EnumSet.allOf(g.class);

	public p(Context context) {
		this.context = context;
		com.galvera.Galvera.d.a.a(context);
	}

	/** Inflates a layout of this control. */
	public View a(int layout) {
		return LayoutInflater.from(context).inflate(layout, null);
	}

	/** Shows this control in the state too. */
	public void a(g state) {
		this.g.add(state);
	}

	/** Places this control's view in the player. */
	public abstract void b(GalveraGenericVideoPlayerView player);

	public abstract View c();

	/** The control's name. */
	public abstract String d();
}
