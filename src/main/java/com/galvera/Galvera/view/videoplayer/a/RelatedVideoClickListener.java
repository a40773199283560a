/*
 * Binds one related video to its listener at creation, so every tap asks the end screen to play
 * that fixed video, whichever view was clicked.
 */
package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// a related video's view: a tap plays that video
final class RelatedVideoClickListener implements View.OnClickListener {
	final EndScreenView endScreen;
	final com.galvera.Galvera.c.v video;

	RelatedVideoClickListener(EndScreenView endScreenView, com.galvera.Galvera.c.v relatedVideo) {
		endScreen = endScreenView;
		video = relatedVideo;
	}

	@Override
	public final void onClick(View view) {
		endScreen.playRelatedVideo(video);
	}
}
