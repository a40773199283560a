/*
 * Keeps the target image view from construction, and when a is called with a bitmap it sets that
 * bitmap straight on the view; subclasses reuse this for other images.
 */
package com.galvera.Galvera.view.videoplayer.a;

import android.graphics.Bitmap;

import com.galvera.Galvera.view.GalveraImageView;

// puts a related video's loaded thumbnail into its view
class ThumbnailCallback implements com.galvera.Galvera.b.b {
	final EndScreenView endScreen;
	final GalveraImageView imageView;

	ThumbnailCallback(EndScreenView endScreenView, GalveraImageView thumbView) {
		endScreen = endScreenView;
		imageView = thumbView;
	}

	@Override
	public void a(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
