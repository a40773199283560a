/*
 * Connects the Vungle SDK to Lua. init stores the Corona activity and starts VunglePub on the UI
 * thread. show plays an ad and reports the outcome to a Lua listener. onResume and onPause forward
 * lifecycle events only after init has run.
 */
package plugin.library;

import android.app.Activity;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

/**
 * Eagerly created singleton. init must run before show, onResume or onPause do anything useful.
 */
public class VungleVideo {

	private static final String TAG = "LuaLoader";

	// プラグインのインスタンスを保持する変数
	private static VungleVideo instance = new VungleVideo();

	// Coronaのアクティビティ
	private Activity _activity;

	private static final String APP_ID = "YOUR_VUNGLE_APP_ID";

	/** プラグインのインスタンスを取得 */
	public static VungleVideo getInstance() {
		return instance;
	}

	/** privateコンストラクタ */
	private VungleVideo() {
	}

	/** UIスレッドで初期化 */
	public void init() {
		// Coronaのアクティビティを取得
		_activity = CoronaEnvironment.getCoronaActivity();

		// A final local, so the Runnable can capture it.
		final Activity activity = _activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				VunglePub.getInstance().init(activity, APP_ID);
			}
		});
	}

	/** 広告の表示: the listener hears true when an ad was watched to its end, false when none was ready. */
	public void show(final LuaState L) {
		final LuaListener listener = LuaListener.from(L);
		if (listener == null) {
			return;
		}

		final VunglePub vunglePub = VunglePub.getInstance();
		if (vunglePub.isAdPlayable()) {
			// The event listener is set again just before every playAd, so onAdEnd calls back the
			// listener of the latest show.
			vunglePub.setEventListener(new EventListener() {
				@Override
				public void onAdEnd(boolean wasSuccessfulView) {
					// The SDK's verdict is passed to Lua unchanged.
					listener.call(wasSuccessfulView);
				}
			});
			vunglePub.playAd();
		} else {
			// When no ad is playable, false is answered at once; AdsTest expects this from a show
			// made while the activity is paused.
			listener.call(false);
		}
	}

	/** 復帰時の動画リワード広告処理 */
	public void onResume() {
		// Does nothing before init has stored the activity.
		if (_activity != null) {
			VunglePub.getInstance().onResume();
		}
	}

	/** 中断時の動画リワード広告処理 */
	public void onPause() {
		// Uses the same guard as onResume, so lifecycle calls before init do nothing.
		if (_activity != null) {
			VunglePub.getInstance().onPause();
		}
	}
}
