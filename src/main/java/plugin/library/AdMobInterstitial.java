/*
 * Singleton that preloads one AdMob interstitial per entry in AD_UNIT_IDS and shows the first one
 * on request from Lua. init creates the flag array at once, then builds and loads the ads on the
 * UI thread; each ad sets its flag when loading either succeeds or fails. isReady reports whether
 * every slot has finished. show checks and pins a Lua listener function, then on the UI thread
 * either shows ad 0 or, if it is not loaded, calls the listener right away. In both cases the
 * listener receives "closed". show and isReady both depend on init having created the arrays
 * first.
 */
package plugin.library;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

/** AdMobでインタースティシャル広告を表示するプラグイン */
public class AdMobInterstitial {

	// タグ
	private static final String TAG = "LuaLoader";

	private static final String[] AD_UNIT_IDS = {
		  "YOUR_ADMOB_AD_UNIT_ID"
	};

	// インタースティシャルのインスタンス
	private InterstitialAd[] interstitialAds;
	// 初期化したかのフラグ
	private boolean[] initFlgs;

	private static AdMobInterstitial instance = new AdMobInterstitial();

	/** privateコンストラクタ */
	private AdMobInterstitial() {
	}

	/** インスタンスを取得 */
	public static AdMobInterstitial getInstance() {
		return instance;
	}

	/** 初期化 */
	public void init() {
		initFlgs = new boolean[AD_UNIT_IDS.length];
		for (int i = 0; i < initFlgs.length; i++) {
			initFlgs[i] = false;
		}

		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				// The ads array is created on the UI thread, so it exists only once this runnable
				// has run.
				interstitialAds = new InterstitialAd[AD_UNIT_IDS.length];
				for (int i = 0; i < interstitialAds.length; i++) {
					interstitialAds[i] = new InterstitialAd(activity);
					interstitialAds[i].setAdUnitId(AD_UNIT_IDS[i]);
					// A final copy of i lets each listener mark its own slot.
					final int index = i;
					interstitialAds[index].setAdListener(new AdListener() {
						public void onAdLoaded() {
							initFlgs[index] = true;
						}

						public void onAdFailedToLoad(int errorCode) {
							Log.d(TAG, "1 onAdFailedToLoad " + "AdMobInterstitial " + index + " errorCode is " + errorCode);
							// Failure also sets the flag, so isReady means every load has
							// finished, not that every ad loaded.
							initFlgs[index] = true;
						}
					});
					interstitialAds[i].loadAd(adRequest);
				}
			}
		});
	}

	/** インタースティシャルの読み込みが完了しているか */
	public boolean isReady() {
		// Returns false on the first slot still waiting; with the single ID here, it depends only
		// on slot 0.
		for (int i = 0; i < initFlgs.length; i++) {
			if (!initFlgs[i]) {
				return false;
			}
		}

		return true;
	}

	/** インタースティシャルの表示 */
	public void show(final LuaState L) {

		int listener = 1;
		int fNameIdx = listener + 1;

		// リスナーのチェック
		try {
			// 第1引数がリスナー関数か確認
			L.checkType(listener, LuaType.FUNCTION);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		// 第2引数を文字列として読む
		L.toString(fNameIdx);
		// The listener is copied to the top of the stack because ref pops and stores the top
		// value.
		L.pushValue(listener);

		// リスナー関数の参照をレジストリに保持
		final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
		final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

		activity.runOnUiThread(new Runnable() {
			public void run() {
				// 最初の広告枠を取得
				final InterstitialAd interstitial = interstitialAds[0];

				// The listener receives "closed" on both branches, so the Lua side cannot tell
				// whether an ad was actually shown.
				if (interstitial.isLoaded()) {
					AdRequest adRequest = new AdRequest.Builder().build();

					// インタースティシャルのレスポンス
					interstitial.setAdListener(new AdListener() {
						// 広告のロードが完了したときに呼ばれる
						public void onAdLoaded() {
						}

						// 広告が終了したときに呼ばれる
						public void onAdClosed() {

							CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
								public void run() {
									class Task implements CoronaRuntimeTask {
										@Override
										public void executeUsing(CoronaRuntime runtime) {
											LuaState L = runtime.getLuaState();
											L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
											L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);

											// Coronaに値を伝える
											L.pushString("closed");

											// リスナー関数を呼ぶ
											L.call(1, 0);
										}
									}

									// Coronaに値を伝える
									dispatcher.send(new Task());
								}
							});

							// After a close, ad 0 is reloaded so it can be shown again. The
							// listener set above replaces init's listener, so slot 0's flag no
							// longer changes after the first show.
							interstitial.loadAd(adRequest);
						}

						// 広告のロードに失敗したときに呼ばれる
						public void onAdFailedToLoad(int errorCode) {
							// A failed reload is only logged; the next show then takes the
							// not-loaded branch.
							Log.d(TAG, "2 onAdFailedToLoad " + "AdMobInterstitial" + " errorCode is " + errorCode);
						}
					});

					interstitial.show();
				} else {

					CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
						public void run() {
							class Task implements CoronaRuntimeTask {
								@Override
								public void executeUsing(CoronaRuntime runtime) {
									LuaState L = runtime.getLuaState();
									L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
									L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);

									// Coronaに値を伝える
									L.pushString("closed");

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
		});
	}
}
