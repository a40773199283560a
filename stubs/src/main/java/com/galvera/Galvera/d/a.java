// Stand-in for the gameplay-video SDK (see view.videoplayer.GalveraGenericVideoPlayerView): the
// SDK's application context, and whether a game is installed.
package com.galvera.Galvera.d;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a {
	private static Context context;

	private a() {
	}

	public static void a(Context c) {
		context = c.getApplicationContext();
	}

	public static Context a() {
		return context;
	}

	/** Is the package installed? */
	public static boolean b(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
