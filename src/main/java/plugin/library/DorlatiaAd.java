package plugin.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ansca.corona.CoronaEnvironment;

/** Opens the store page of an app. */
public class DorlatiaAd {
	private static final String TAG = "LuaLoader";

	private static DorlatiaAd instance = new DorlatiaAd();

	private DorlatiaAd() {
	}

	public static DorlatiaAd getInstance() {
		return instance;
	}

	/** Shows the store page of the package from the Corona activity. */
	public void showAppDetail(String packageName) {
		final Activity activity = CoronaEnvironment.getCoronaActivity();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		activity.startActivity(intent);
	}
}
