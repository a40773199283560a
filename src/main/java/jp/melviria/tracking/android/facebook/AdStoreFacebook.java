package jp.melviria.tracking.android.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AppEventsLogger;
import com.facebook.Settings;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * AdStoreでFacebook計測を行うためのクラスです。
 */
public final class AdStoreFacebook {

	/** アプリIDの保存キー */
	private static final String APPLICATION_ID = "AdStoreFacebookApplicationId";

	/** コンストラクタ */
	private AdStoreFacebook() {
	}

	/**
	 * Facebookの計測を開始します。
	 * @param context アプリケーション共通のコンテキスト
	 * @param applicationId Facebookに登録したアプリID
	 */
	public static void activateApp(Context context, String applicationId) {

		//アプリIDが他のタイミングで登録されていないなら登録する
		if (getApplicationId(context) == null) {
			// Only the first application ID is kept, and commit() writes it synchronously. Later
			// calls still activate with their own ID, but every other method uses the stored one.
			getPreferences(context).edit().putString(APPLICATION_ID, applicationId).commit();
		}

		//Facebook計測開始
		AppEventsLogger.activateApp(context, applicationId);
	}

	/**
	 * Facebookの計測を終了します。
	 * @param context アプリケーション共通のコンテキスト
	 */
	public static void deactivateApp(Context context) {
		// Uses the stored ID, which is null if activateApp was never called.
		AppEventsLogger.deactivateApp(context, getApplicationId(context));
	}

	/**
	 * 特定の事象を記録する。
	 * @param context
	 * @param eventName 記録したいイベント名
	 */
	public static void logEvent(Context context, String eventName) {
		// Builds a new logger for every call, using the stored application ID.
		getLogger(context).logEvent(eventName);
	}

	/**
	 * 特定の事象を記録する。
	 * @param context
	 * @param eventName 記録したいイベント名
	 * @param valueToSum このイベントに対する数値
	 */
	public static void logEvent(Context context, String eventName, double valueToSum) {
		getLogger(context).logEvent(eventName, valueToSum);
	}

	/**
	 * 課金情報を記録します。
	 * 通貨は日本円で指定されます。
	 * @param context
	 * @param purchaseAmount 金額
	 */
	public static void logPurchase(Context context, double purchaseAmount) {
		logPurchase(context, purchaseAmount, null);
	}

	/**
	 * 課金情報を記録します。
	 * @param context
	 * @param purchaseAmount 金額
	 * @param currencyCode 通貨 未入力では日本円
	 */
	public static void logPurchase(Context context, double purchaseAmount, String currencyCode) {
		if (currencyCode == null) {
			// A null currency code means yen. A non-null code that is not ISO 4217 makes
			// Currency.getInstance throw IllegalArgumentException. BigDecimal.valueOf goes through
			// Double.toString, so 120 becomes 120.0.
			getLogger(context).logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance("JPY"));
		} else {
			getLogger(context).logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currencyCode));
		}
	}

	/**
	 * Event/DataUsageをFacebook SDKで制限をかける場合。
	 * @param context
	 * @param limitEventUsage 制限するかどうか
	 */
	public static void setLimitEventUsage(Context context, boolean limitEventUsage) {
		//利用制限のフラグを入れる
		// The application ID is set before the limit flag. It is null until activateApp has stored
		// one.
		Settings.setApplicationId(getApplicationId(context));
		Settings.setLimitEventAndDataUsage(context, limitEventUsage);
	}

	/**
	 * SharedPreferenceを取得する。
	 */
	private static SharedPreferences getPreferences(Context context) {
		// This preferences file is private to the app and holds only the application ID.
		return context.getSharedPreferences("AdStoreTrackingFacebookSharedPreference", Context.MODE_PRIVATE);
	}

	/**
	 * Application IDを取得する
	 */
	private static String getApplicationId(Context context) {
		//Application IDの取得
		return getPreferences(context).getString(APPLICATION_ID, null);

	}

	/**
	 * ロガーを取得する
	 */
	private static AppEventsLogger getLogger(Context context){
		//ロガーを生成して返す
		return AppEventsLogger.newLogger(context, getApplicationId(context));
	}
}
