// Stand-in for the gameplay-video SDK's image loader: it downloads an image into a cache file of
// the given name, or reads that file back when there is no address, and hands the bitmap to the
// callback on the main thread. Nothing is handed on when the image cannot be had.
package com.galvera.Galvera.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

public final class a {
	private a() {
	}

	public static void a(final String url, final String cacheName, final b callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		com.galvera.Galvera.communication.b.a.WORKER.execute(new Runnable() {
			@Override
			public void run() {
				File file = new File(com.galvera.Galvera.d.a.a().getCacheDir(), cacheName);
				try {
					if (url != null) {
						Files.write(file.toPath(), com.galvera.Galvera.communication.b.a.read(new URL(url).openStream()));
					}
				} catch (IOException e) {
					Log.w("Galvera", "image " + url + " not loaded: " + e);
				}
				final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.a(bitmap);
						}
					});
				}
			}
		});
	}
}
