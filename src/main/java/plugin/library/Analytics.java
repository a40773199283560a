/*
 * Singleton that reports each event to both Flurry and Google Analytics. init starts a verbose
 * Flurry session on the Corona activity and creates a GA tracker for the property ID. onStop ends
 * that Flurry session, and onResume and onPause do nothing. sendEvent needs init to have run
 * first, because that is where the tracker is set.
 */
package plugin.library;

import android.app.Activity;
import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** アナリティクスを送信するプラグイン */
public class Analytics {

	// タグ
	private static final String TAG = "LuaLoader";

	// FlurryのAPIキー
	private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	// GA のプロパティID
	private static final String GOOGLE_PROPERTY_ID = "YOUR_GA_PROPERTY_ID";
	// トラッカー
	private Tracker tracker;

	// プラグインのインスタンスを保持する変数
	private static Analytics instance = new Analytics();

	/** プラグインのインスタンスを取得 */
	public static Analytics getInstance() {
		return instance;
	}

	/** privateコンストラクタ */
	private Analytics() {
	}

	/** 初期化 */
	public void init() {

		Activity activity = CoronaEnvironment.getCoronaActivity();
		
		FlurryAgent.setLogLevel(Log.VERBOSE);
		FlurryAgent.setLogEnabled(true);
        // The Flurry session opened here is closed only by onStop.
        FlurryAgent.onStartSession(activity, FLURRY_API_KEY);

		// Google のアナリティクスのインスタンスを生成
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		// ログレベルを設定
		analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		// 任意のアナリティクスのIDを設定
		tracker = analytics.newTracker(GOOGLE_PROPERTY_ID);
	}

	/** 復帰 */
	public void onResume() {

	}

	/** 中断 */
	public void onPause() {

	}

    /** 停止 */
    public void onStop() {
        FlurryAgent.onEndSession(CoronaEnvironment.getCoronaActivity());
    }

	/** イベントを送信 */
	public void sendEvent(String category, String id, long value) {

		// フォーマットを定義
		SimpleDateFormat sdf = new SimpleDateFormat("-yyyyMMddHHmmss");
		// 現在の時刻を取得
		Date date = new Date();
		// 文字列に変更
		String curTime = sdf.format(date);

		// The id gets a suffix of "-" and 14 digits of local year, month, day, hour, minute and
		// second, so the same id sent in different seconds becomes a different string.
		id = id + curTime;

        // Flurryデータ構築
        Map<String, String> dataMap = new HashMap<String, String>();
        // Flurry receives the stamped id as "uid" and the value as a decimal string. GA receives
        // the same stamped id as the action and the value as a long.
        dataMap.put("uid", id);
        dataMap.put("value", String.valueOf(value));
        // Flurry送信
		FlurryAgent.logEvent(category, dataMap);

		// アナリティクス送信
		tracker.send(new HitBuilders.EventBuilder()
						.setCategory(category)
						.setAction(id)
						.setValue(value)
						.build());
	}
}
