/*
 * Reuses ThumbnailCallback unchanged, so a bitmap handed to it is set on the install button's
 * image view; nothing is overridden.
 */
package com.galvera.Galvera.view.videoplayer.a;

import com.galvera.Galvera.view.GalveraImageView;

// puts the game's loaded icon into the install button, as ThumbnailCallback does for a thumbnail
final class InstallButtonImageCallback extends ThumbnailCallback {
	InstallButtonImageCallback(EndScreenView endScreenView, GalveraImageView buttonImage) {
		super(endScreenView, buttonImage);
	}
}
