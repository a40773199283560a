/*
 * Shares an image with one external app through an explicit ACTION_SEND intent, and reports
 * whether that app is installed. A single eager instance grants PACKAGE_NAME read access to the
 * content URI root once, when the class is first used. send then points the stream extra at a file
 * beneath that root.
 */
package plugin.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ansca.corona.CoronaEnvironment;

public class Facebook {
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String PACKAGE_NAME = "com.facebook.katana";
	private static final String TAG = "LuaLoader";
	
	private static Facebook instance = new Facebook();

	private Facebook() {
		CoronaEnvironment.getCoronaActivity().grantUriPermission(
				PACKAGE_NAME,
				Uri.parse("content://share.provider.example/"),
				Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	public static Facebook getInstance() {
		return instance;
	}

	/**
	 * Returns true only if the package manager finds PACKAGE_NAME; a NameNotFoundException leaves
	 * installed false.
	 */
	public boolean isInstalled() {
		boolean installed = false;
		try {
			final Activity activity = CoronaEnvironment.getCoronaActivity();
			activity.getPackageManager().getApplicationInfo(PACKAGE_NAME,
					PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return installed;
	}

	public void send(String file) {
		final Activity activity = CoronaEnvironment.getCoronaActivity();
		Uri uri = Uri.parse("content://share.provider.example/" + file);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID", FACEBOOK_APP_ID);
		// setPackage makes the intent explicit, so no chooser appears; if the package is absent,
		// startActivity throws ActivityNotFoundException, which isInstalled lets callers check
		// first.
		shareIntent.setPackage(PACKAGE_NAME);
		activity.startActivity(shareIntent);
	}
}
