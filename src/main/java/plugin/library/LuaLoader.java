package plugin.library;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import jp.melviria.tracking.android.facebook.AdStoreFacebook;

/**
 * Implements the CoronaRuntimeListener java listener interface so it can be notified of Corona runtime events.
 */
public class LuaLoader implements JavaFunction, CoronaRuntimeListener
{
	private static final String TAG = "LuaLoader";

	/**
	 * Creates a new Lua interface wrapper object.
	 * <p>
	 * Registers this new object with Corona's global listener handler so that it can have it's onLoaded()
	 * function called when a Corona Lua environment has been initialized/loaded.
	 * <p>
	 * NOTE: Do not create my Lua library object more than once or else its listener may live longer than
	 * it is needed and cause errors.
	 */
	public LuaLoader()
	{
		// The listener stays registered for the runtime's lifetime. That is why a second instance
		// would receive every lifecycle event twice.
		CoronaEnvironment.addRuntimeListener(this);
	}

	/**
	 * Called when this plugin is being loaded via the Lua require() function.
	 * <p>
	 * Do not call this function yourself.
	 * @param L Reference to the Lua state that the require() function was called from.
	 * @return Returns the number of values that the require() function will return.
	 */
	@Override
	public int invoke(LuaState L)
	{
		// Register all Corona plugin functions using the array below.
		NamedJavaFunction[] luaFunctions = {
					new InitAdMobInterstitialWrapper(),
					new IsReadyAdMobInterstitialWrapper(),
					new ShowAdMobInterstitialWrapper(),
					new InitAdColonyWrapper(),
					new ShowAdColonyWrapper(),
					new InitVungleWrapper(),
					new ShowVungleWrapper(),
					new InitUnityAdWrapper(),
					new ShowUnityAdWrapper(),
					new IsInstalledInstagramWrapper(),
					new SendInstagramWrapper(),
					new IsInstalledTwitterWrapper(),
					new SendTwitterWrapper(),
					new IsInstalledFacebookWrapper(),
					new SendFacebookWrapper(),
					new InitGalveraWrapper(),
					new StartGalveraRecodingWrapper(),
					new StopGalveraRecodingWrapper(),
					new ShowGalveraViewWrapper(),
					new ShowRateDialogWrapper(),
					new CreateUserIDWrapper(),
					new InitAnalyticsWrapper(),
					new SendAnalyticsEventWrapper(),
					new IsGooglePlaySignedInWrapper(),
					new ShowLeaderBoardsWrapper(),
					new ShowAchievementsWrapper(),
					new SendHiscoreWrapper(),
					new SendDistanceWrapper(),
					new UnlockAchievementWrapper(),
					new SignInGooglePlayWrapper(),
					new ShowDorlatiaAppWrapper()
				};
		// require() passes the module name as argument 1, so the library table is registered under
		// whatever name Lua asked for. Each wrapper's getName() becomes a field of that table, and
		// a later duplicate name would replace an earlier one.
		String libName = L.toString( 1 );
		L.register(libName, luaFunctions);

		// Returning 1 indicates that the Lua require() function will return the above Lua library.
		return 1;
	}

	/**
	 * Called after the Corona runtime has been created and just before executing the "main.lua" file.
	 * <p>
	 * Do not call this function yourself.
	 * @param runtime Reference to the CoronaRuntime object that has just been loaded/initialized.
	 *                Provides a LuaState object that allows the application to extend the Lua API.
	 */
	@Override
	public void onLoaded(CoronaRuntime runtime)
	{
		//AdStoreFacebookへの対応
		AdStoreFacebook.activateApp(CoronaEnvironment.getCoronaActivity(), "YOUR_FACEBOOK_APP_ID");
		
		// Starts building the Play Games helper before main.lua runs. The helper itself is created
		// later on the UI thread.
		GameService.getInstance().onCreate();
	}

	/**
	 * Called just after the Corona runtime has executed the "main.lua" file.
	 * <p>
	 * Unlike the onLoaded() function, which is called before the "main.lua" file is executed,
	 * this function is called after the "main.lua" file has terminated and the Corona runtime
	 * has entered its event loop.
	 * <p>
	 * Do not call this function yourself.
	 * @param runtime Reference to the CoronaRuntime object that has just been started.
	 */
	@Override
	public void onStarted(CoronaRuntime runtime)
	{
		// Forwards the runtime start to the helper. mHelper must already be assigned by the
		// runnable posted in onLoaded.
		GameService.getInstance().onStart();
	}

	/**
	 * Called just after the Corona runtime has been suspended which pauses all rendering, audio, timers,
	 * and other Corona related operations. This can happen when another Android activity (ie: window) has
	 * been displayed, when the screen has been powered off, or when the screen lock is shown.
	 * <p>
	 * Do not call this function yourself.
	 * @param runtime Reference to the CoronaRuntime object that has just been suspended.
	 */
	@Override
	public void onSuspended(CoronaRuntime runtime)
	{
		// Only the Vungle player is told about suspend and resume. The other ad and game services
		// get no pause events from here.
		VungleVideo.getInstance().onPause();
	}

	/**
	 * Called just after the Corona runtime has been resumed after a suspend.
	 * <p>
	 * Do not call this function yourself.
	 * @param runtime Reference to the CoronaRuntime object that has just been resumed.
	 */
	@Override
	public void onResumed(CoronaRuntime runtime)
	{
		VungleVideo.getInstance().onResume();
	}

	/**
	 * Called just before the Corona runtime terminates.
	 * <p>
	 * This happens when the Corona activity is being destroyed which happens when the user presses the Back button
	 * on the activity, when the native.requestExit() method is called in Lua, or when the activity's finish()
	 * method is called. This does not mean that the application is exiting.
	 * <p>
	 * Do not call this function yourself.
	 * @param runtime Reference to the CoronaRuntime object that is being terminated.
	 */
	@Override
	public void onExiting(CoronaRuntime runtime)
	{
		// Drops the helper. Game service calls after this need signIn to rebuild it.
		GameService.getInstance().onStop();
	}

	private class ShowDorlatiaAppWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showDorlatiaApp";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Argument 1 is a package name. A missing or non-string argument gives null here.
			String packageName = L.toString(1);
			DorlatiaAd.getInstance().showAppDetail(packageName);
			return 0;
		}
	}
	
	private class SignInGooglePlayWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "signInGooglePlay";
		}

		@Override
		public int invoke(LuaState L) {
			// Returns to Lua at once, because the sign-in itself is posted to the UI thread.
			GameService.getInstance().signIn();
			return 0;
		}
	}

	private class UnlockAchievementWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "unlockAchievement";
		}

		@Override
		public int invoke(LuaState L) {
			String achievementId = L.toString(1);

			GameService.getInstance().unlockAchievement(achievementId);
			return 0;
		}
	}

	private class SendDistanceWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "sendDistance";
		}

		@Override
		public int invoke(LuaState L) {
			String leaderboardId = L.toString(1);
			// Lua numbers are converted to int, and a non-numeric argument yields 0. The score is
			// submitted with no range check.
			int score = L.toInteger(2);

			GameService.getInstance().sendDistance(leaderboardId, score);
			return 0;
		}
	}

	private class SendHiscoreWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "sendHiscore";
		}

		@Override
		public int invoke(LuaState L) {
			String leaderboardId = L.toString(1);
			// Same conversion as sendDistance: a non-numeric argument yields 0.
			int score = L.toInteger(2);

			GameService.getInstance().sendHiscore(leaderboardId, score);
			return 0;
		}
	}

	private class ShowAchievementsWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showAchievements";
		}

		@Override
		public int invoke(LuaState L) {
			// A result handler is registered per call, so repeated calls each get their own
			// request id.
			GameService.getInstance().showAchievements();
			return 0;
		}
	}

	private class ShowLeaderBoardsWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showLeaderBoards";
		}

		@Override
		public int invoke(LuaState L) {
			GameService.getInstance().showLeaderBoards();
			return 0;
		}
	}

	private class IsGooglePlaySignedInWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "isGooglePlaySignedIn";
		}

		@Override
		public int invoke(LuaState L) {
			// Returns one boolean to Lua. It is true only while both the helper and the game-side
			// flag report signed in.
			boolean ret = GameService.getInstance().isSignedIn();
			L.pushBoolean(ret);
			return 1;
		}
	}

	private class SendAnalyticsEventWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "sendAnalyticsEvent";
		}
		
		@Override
		public int invoke(LuaState L) {
			String event = L.toString(1);
			String uid = L.toString(2);
			// Argument 3 arrives as a double and is truncated toward zero by the cast below: 2.9
			// becomes 2 and -2.9 becomes -2.
			double value = L.toNumber(3);

			Analytics.getInstance().sendEvent(event, uid, (long)value);
			return 0;
		}
	}

	private class InitAnalyticsWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "initAnalytics";
		}
		
		@Override
		public int invoke(LuaState L) {
			Analytics.getInstance().init();
			return 0;
		}
	}

	private class CreateUserIDWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "createUserID";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Exactly one string is pushed, matching the return count of 1.
			String ret = UserIDCreator.getInstance().create();
			L.pushString(ret);
			return 1;
		}
	}

	private class ShowRateDialogWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showRateDialog";
		}
		
		@Override
		public int invoke(LuaState L) {
			// The whole Lua state is handed over: argument 1 must be the listener function, and
			// arguments 2 to 6 supply the dialog texts.
			RateDialog.getInstance().show(L);
			return 0;
		}
	}

	private class ShowGalveraViewWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showGalveraView";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Argument 1 is converted to int, and a non-numeric value yields 0.
			int score = L.toInteger(1);
			GalveraVideo.getInstance().showView(score);
			return 0;
		}
	}

	private class StopGalveraRecodingWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			// The Lua-visible name keeps the spelling "Recoding", so Lua scripts must call it
			// exactly that way.
			return "stopGalveraRecoding";
		}
		
		@Override
		public int invoke(LuaState L) {
			GalveraVideo.getInstance().stopRecording();
			return 0;
		}
	}

	private class StartGalveraRecodingWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			// The spelling "Recoding" is the public Lua name; changing it breaks existing Lua
			// callers.
			return "startGalveraRecoding";
		}
		
		@Override
		public int invoke(LuaState L) {
			GalveraVideo.getInstance().startRecording();
			return 0;
		}
	}

	private class InitGalveraWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "initGalvera";
		}
		
		@Override
		public int invoke(LuaState L) {
			boolean ret = GalveraVideo.getInstance().init();
			L.pushBoolean(ret);
			return 1;
		}
	}

	//-------------------------------------------------------------------
	// Facebook
	//-------------------------------------------------------------------
	private class SendFacebookWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "sendFacebook";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Argument 1 is the file name relative to the share provider root.
			String file = L.toString(1);
			
			Facebook.getInstance().send(file);
			return 0;
		}
	}

	private class IsInstalledFacebookWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "isInstalledFacebook";
		}
		
		@Override
		public int invoke(LuaState L) {
			boolean ret = Facebook.getInstance().isInstalled();
			L.pushBoolean(ret);
			return 1;
		}
	}

	//-------------------------------------------------------------------
	// Twitter
	//-------------------------------------------------------------------
	private class SendTwitterWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "sendTwitter";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Argument 1 is the file and argument 2 the text, passed through without checks.
			String file = L.toString(1);
			String text = L.toString(2);
			
			Twitter.getInstance().send(file, text);
			return 0;
		}
	}

	private class IsInstalledTwitterWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "isInstalledTwitter";
		}
		
		@Override
		public int invoke(LuaState L) {
			boolean ret = Twitter.getInstance().isInstalled();
			L.pushBoolean(ret);
			return 1;
		}
	}

	//-------------------------------------------------------------------
	// Instagram
	//-------------------------------------------------------------------
	private class SendInstagramWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "sendInstagram";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Argument 1 is the file and argument 2 becomes the Instagram caption.
			String file = L.toString(1);
			String text = L.toString(2);
			
			Instagram.getInstance().send(file, text);
			return 0;
		}
	}

	private class IsInstalledInstagramWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "isInstalledInstagram";
		}
		
		@Override
		public int invoke(LuaState L) {
			boolean ret = Instagram.getInstance().isInstalled();
			L.pushBoolean(ret);
			return 1;
		}
	}

	//-------------------------------------------------------------------
	// unity
	//-------------------------------------------------------------------
	private class ShowUnityAdWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showUnityAd";
		}
		
		@Override
		public int invoke(LuaState L) {
			// The Lua state is passed on whole, so argument handling happens inside UnityVideo.
			UnityVideo.getInstance().show(L);
			return 0;
		}
	}

	private class InitUnityAdWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "initUnityAd";
		}

		@Override
		public int invoke(LuaState L) {
			UnityVideo.getInstance().init();
			return 0;
		}
	}

	private class ShowVungleWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showVungle";
		}
		
		@Override
		public int invoke(LuaState L) {
			// The Lua state is passed on whole, so argument handling happens inside VungleVideo.
			VungleVideo.getInstance().show(L);
			return 0;
		}
	}

	private class InitVungleWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "initVungle";
		}

		@Override
		public int invoke(LuaState L) {
			VungleVideo.getInstance().init();
			return 0;
		}
	}

	private class ShowAdColonyWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showAdColony";
		}
		
		@Override
		public int invoke(LuaState L) {
			// The Lua state is passed on whole, so argument handling happens inside AdColonyVideo.
			AdColonyVideo.getInstance().show(L);
			return 0;
		}
	}

	private class InitAdColonyWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "initAdColony";
		}

		@Override
		public int invoke(LuaState L) {
			AdColonyVideo.getInstance().init();
			return 0;
		}
	}

	private class ShowAdMobInterstitialWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "showAdMobInterstitial";
		}
		
		@Override
		public int invoke(LuaState L) {
			// The Lua state is passed on whole, so argument handling happens inside
			// AdMobInterstitial.
			AdMobInterstitial.getInstance().show(L);
			return 0;
		}
	}
	
	private class IsReadyAdMobInterstitialWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "isReadyAdMobInterstitial";
		}
		
		@Override
		public int invoke(LuaState L) {
			// Returns one boolean to Lua, matching the return count of 1.
			boolean ret = AdMobInterstitial.getInstance().isReady();
			L.pushBoolean(ret);
			return 1;
		}
	}

	private class InitAdMobInterstitialWrapper implements NamedJavaFunction {
		@Override
		public String getName() {
			return "initAdMobInterstitial";
		}

		@Override
		public int invoke(LuaState L) {
			AdMobInterstitial.getInstance().init();
			return 0;
		}
	}
}
