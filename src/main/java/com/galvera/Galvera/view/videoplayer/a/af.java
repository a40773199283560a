package com.galvera.Galvera.view.videoplayer.a;

import com.galvera.Galvera.view.GalveraImageView;

// puts the game's loaded icon into the install button, as ab does for a thumbnail
final class af extends ab {
	af(EndScreenView endScreenView, GalveraImageView buttonImage) {
		super(endScreenView, buttonImage);
	}
}
