package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// the replay button: plays the end screen's video again
final class z implements View.OnClickListener {
	final EndScreenView endScreen;

	z(EndScreenView endScreenView) {
		endScreen = endScreenView;
	}

	@Override
	public final void onClick(View view) {
		if (endScreen.video != null) {
			endScreen.playRelatedVideo(endScreen.video);
		}
	}
}
