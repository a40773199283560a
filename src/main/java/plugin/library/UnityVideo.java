/*
 * Connects Unity Ads to Lua. init stores the Corona activity and starts the SDK on the UI thread.
 * show answers a Lua listener with one boolean, either from the SDK's finish callback or at once
 * when nothing can play.
 */
package plugin.library;

import android.app.Activity;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Eagerly created singleton. init must run before show does anything useful.
 */
public class UnityVideo {

	private static final String TAG = "LuaLoader";

	// プラグインのインスタンスを保持する変数
	private static UnityVideo instance = new UnityVideo();

	// Coronaのアクティビティ
	private Activity _activity;

	private static final String GAME_ID = "YOUR_UNITY_ADS_GAME_ID";

	/** プラグインのインスタンスを取得 */
	public static UnityVideo getInstance() {
		return instance;
	}

	/** privateコンストラクタ */
	private UnityVideo() {
	}

	/** UIスレッドで初期化 */
	public void init() {
		// Coronaのアクティビティを取得
		_activity = CoronaEnvironment.getCoronaActivity();

		// Copied into a final local so the anonymous Runnable can capture it.
		final Activity activity = _activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				UnityAds.initialize(activity, GAME_ID);
			}
		});
	}

	/** 広告の表示: the listener hears true when an ad was watched to its end, false when none was ready. */
	public void show(final LuaState L) {
		// Returns before any ad logic when argument 1 is not a function, so no ad plays unless
		// there is someone to tell.
		final LuaListener listener = LuaListener.from(L);
		if (listener == null) {
			return;
		}

		// A null activity means init has not run, and isReady covers an SDK that is still loading;
		// AdsTest expects false from a show made right after init.
		if (_activity != null && UnityAds.isReady()) {
			UnityAds.show(_activity, new IUnityAdsListener() {
				@Override
				public void onUnityAdsFinish(boolean completed) {
					listener.call(completed);
				}
			});
		} else {
			listener.call(false);
		}
	}
}
