/*
 * Singleton bridge between Lua code and AdColony video ads. init records the Corona activity and,
 * on the UI thread, configures AdColony with an option string plus the app and zone IDs. show
 * takes a Lua listener function, pins it in the Lua registry, and later calls it with a boolean:
 * ad.shown() when the attempt finishes, or false when no ad is ready. onResume and onPause forward
 * to AdColony only after init has set the activity.
 */
package plugin.library;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

public class AdColonyVideo {

	private static final String TAG = "LuaLoader";

    // プラグインのインスタンスを保持する変数
    private static AdColonyVideo instance = new AdColonyVideo();

    // Coronaのアクティビティ
    private Activity _activity;

	private static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	private static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	/** プラグインのインスタンスを取得 */
    public static AdColonyVideo getInstance() {
        return instance;
    }

    /** privateコンストラクタ */
    private AdColonyVideo() {
	}

	/** UIスレッドで初期化 */
    public void init() {
        // Coronaのアクティビティを取得
        _activity = CoronaEnvironment.getCoronaActivity();

		Activity activity = _activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Falls back to "0.0" if the package info lookup throws; versionName "1.2" gives
				// the option string "version:1.2,store:google".
				String app_ver = "0.0";
				String pkgName = activity.getPackageName();
				String store = "google";

				PackageInfo packageInfo = null;
				try {
					packageInfo = activity.getPackageManager().getPackageInfo(pkgName, 0);
					app_ver = packageInfo.versionName;
				} catch (Exception e) {
				}

				AdColony.configure(activity, "version:" + app_ver + ",store:" + store, APP_ID, ZONE_ID);
			}
		});

	}

	/** 広告の表示 */
	public void show(final LuaState L) {

		// The listener must be the first Lua argument; if it is not a function, the stack trace is
		// printed and show returns without showing an ad or calling back.
		int listener = 1;

		// リスナーのチェック
		try {
			// 第1引数がリスナー関数か確認
			L.checkType(listener, LuaType.FUNCTION);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		// リスナー関数をスタックに積む
		L.pushValue(listener);

		// ref pops the copy pushed above and returns an integer key; each callback path below
		// fetches the function by this key and then releases it.
		final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
		// Created here from the caller's LuaState so the callbacks, which arrive on the UI thread,
		// can queue their Lua calls onto the Corona runtime.
		final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
		AdColonyVideoAd ad = new AdColonyVideoAd().withListener(new AdColonyAdListener() {
			@Override
			public void onAdColonyAdStarted(AdColonyAd ad) {
			}

			@Override
			public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
				CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
					public void run() {
						class Task implements CoronaRuntimeTask {
							@Override
							public void executeUsing(CoronaRuntime runtime) {
								LuaState L = runtime.getLuaState();
								// The function stays on the stack after unref, so it can still be
								// called with ad.shown() as its only argument.
								L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
								L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);

								// Corona側に渡す値を積む
								L.pushBoolean(ad.shown());

								// リスナー関数を呼ぶ
								L.call(1, 0);
							}
						}

						// Coronaに値を伝える
						dispatcher.send(new Task());
					}
				});
			}
		});

		// When no ad is ready, nothing is shown and the listener is called with false through the
		// same UI-thread and dispatcher route.
		if (ad.isReady()) {
			ad.show();
		} else {
			CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
				public void run() {
					class Task implements CoronaRuntimeTask {
						@Override
						public void executeUsing(CoronaRuntime runtime) {
							LuaState L = runtime.getLuaState();
							L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
							L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);

							// Corona側に渡す値を積む
							L.pushBoolean(false);

							// リスナー関数を呼ぶ
							L.call(1, 0);
						}
					}

					// Coronaに値を伝える
					dispatcher.send(new Task());
				}
			});
		}
	}

	/** 復帰時の動画リワード広告処理 */
	public void onResume() {
        // _activity stays null until init runs, so resume and pause calls made before init are
        // skipped.
        if (_activity != null) {
			AdColony.resume(_activity);
		}
	}

	/** 中断時の動画リワード広告処理 */
	public void onPause() {
        if (_activity != null) {
			AdColony.pause();
		}
	}
}
