/*
 * Shares to the Twitter app through one instance made when the class loads. It checks whether the
 * app's package is installed, and it sends an image and text to that package through a content URI
 * under a fixed provider root. Each call fetches the Corona activity again.
 */
package plugin.library;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ansca.corona.CoronaEnvironment;

public class Twitter {
	/**
	 * Used both for the install lookup and to pin the share intent, so the two always refer to the
	 * same app.
	 */
	private static final String PACKAGE_NAME = "com.twitter.android";
	private static final String TAG = "LuaLoader";

	private static Twitter instance = new Twitter();

	/**
	 * Created when the class loads, so the Corona activity must already exist the first time
	 * Twitter is used. Read access to the provider root is granted once here.
	 */
	private Twitter() {
		CoronaEnvironment.getCoronaActivity().grantUriPermission(
				PACKAGE_NAME,
				Uri.parse("content://share.provider.example/"),
				Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	public static Twitter getInstance() {
		return instance;
	}

	/**
	 * A failed package lookup is reported as false rather than thrown.
	 */
	public boolean isInstalled() {
		// Only NameNotFoundException leaves this false; any other exception propagates to the
		// caller.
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

	/**
	 * The file is appended to the provider root unchanged and the text goes in EXTRA_TEXT. Only
	 * the Twitter package is targeted, so check isInstalled first.
	 */
	public void send(String file, String text) {
		final Activity activity = CoronaEnvironment.getCoronaActivity();
		Uri uri = Uri.parse("content://share.provider.example/" + file);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// The intent carries its own read grant as well as the one made in the constructor.
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.setPackage(PACKAGE_NAME);
		// With the package pinned, startActivity throws ActivityNotFoundException when the app is
		// absent.
		activity.startActivity(shareIntent);
	}
}
