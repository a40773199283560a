/*
 * Replays by sending the end screen's current video through the same playRelatedVideo path that a
 * tap on a related video uses.
 */
package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// the replay button: plays the end screen's video again
final class ReplayClickListener implements View.OnClickListener {
	final EndScreenView endScreen;

	ReplayClickListener(EndScreenView endScreenView) {
		endScreen = endScreenView;
	}

	@Override
	public final void onClick(View view) {
		// Before any video is set, a tap does nothing.
		if (endScreen.video != null) {
			endScreen.playRelatedVideo(endScreen.video);
		}
	}
}
