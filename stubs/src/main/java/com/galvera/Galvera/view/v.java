// Stand-in for the gameplay-video SDK (see view.videoplayer.GalveraGenericVideoPlayerView).
package com.galvera.Galvera.view;

import android.content.Intent;
import android.net.Uri;

import com.galvera.Galvera.c.m;

/** Opens the store page of a game. */
public final class v implements Runnable {
	private final m game;

	public v(m game) {
		this.game = game;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.k));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		com.galvera.Galvera.d.a.a().startActivity(intent);
	}
}
