// Stand-in for the gameplay-video SDK (see view.videoplayer.GalveraGenericVideoPlayerView).
package com.galvera.Galvera.view;

import android.content.Intent;

/** Launches an installed game. */
public final class g {
	private g() {
	}

	public static void a(String packageName) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		com.galvera.Galvera.d.a.a().startActivity(intent);
	}
}
