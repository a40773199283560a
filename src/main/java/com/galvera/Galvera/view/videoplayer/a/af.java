package com.galvera.Galvera.view.videoplayer.a;

import android.graphics.Bitmap;

import com.galvera.Galvera.view.GalveraImageView;

// puts the game's loaded icon into the install button
final class af implements com.galvera.Galvera.b.b {
	final EndScreenView endScreen;
	final GalveraImageView buttonImage;

	af(EndScreenView endScreenView, GalveraImageView imageView) {
		endScreen = endScreenView;
		buttonImage = imageView;
	}

	@Override
	public final void a(Bitmap bitmap) {
		buttonImage.setImageBitmap(bitmap);
	}
}
