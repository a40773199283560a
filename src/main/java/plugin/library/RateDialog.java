/*
 * Shows a three-button rating dialog and reports the user's choice back to a Lua listener. show
 * reads the listener and five strings from the Lua stack, pins the listener in the Lua registry,
 * then builds the dialog on the UI thread. Each button and cancel callback queues a task through a
 * runtime dispatcher. The listener therefore runs on Corona's runtime thread with the runtime's
 * own Lua state, not with the state passed to show. The listener receives one string: "yes", "no"
 * or "later".
 */
package plugin.library;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

  public class RateDialog {
	private static final String TAG = "LuaLoader";
	
	private static RateDialog instance = new RateDialog();

	private RateDialog() {
	}

	public static RateDialog getInstance() {
		return instance;
	}
	
	/**
	 * Expects the Lua arguments (listener, title, message, yesLabel, noLabel, laterLabel); for
	 * example, showRateDialog(f, "Rate us", "Enjoying it?", "Yes", "No", "Later") later calls
	 * f("yes"), f("no") or f("later").
	 */
	public void show(final LuaState L) {
		try {
			// If argument 1 is not a function, checkType throws; the exception is printed, and
			// show returns with no dialog shown and nothing stored in the registry.
			L.checkType(1, LuaType.FUNCTION);
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		final String title = L.toString(2);
		final String message = L.toString(3);
		final String yesLabel = L.toString(4);
		final String noLabel = L.toString(5);
		final String laterLabel = L.toString(6);
		// Push the Lua event listener function onto the top of the Lua stack.
		L.pushValue(1);
		// Store this function as a reference in the Lua registry.
		final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
		// Create a task dispatcher so our event can be invoked from Corona's main event loop.
		final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher( L );

		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setPositiveButton(yesLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Passes this app's own package name to DorlatiaAd.showAppDetail before Lua
						// hears "yes".
						String packageName = activity.getPackageName();
						DorlatiaAd.getInstance().showAppDetail(packageName);

						CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CoronaRuntimeTask task = new CoronaRuntimeTask() {
									@Override
									public void executeUsing(CoronaRuntime runtime) {
										LuaState luaState = runtime.getLuaState();
										// The listener is fetched by its key, and the key is freed
										// before the call, so the registry entry is released even
										// if the listener raises an error.
										luaState.rawGet( LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.pushString("yes");
										// call(1, 0) passes the pushed string as the only argument
										// and discards any return values.
										luaState.call(1, 0);
									}
								};
								dispatcher.send(task);
							}
						});
					}
				});
				builder.setNeutralButton(laterLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CoronaRuntimeTask task = new CoronaRuntimeTask() {
									@Override
									public void executeUsing(CoronaRuntime runtime) {
										LuaState luaState = runtime.getLuaState();
										luaState.rawGet( LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.pushString("later");
										luaState.call(1, 0);
									}
								};
								dispatcher.send(task);
							}
						});
					}
				});
				builder.setNegativeButton(noLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CoronaRuntimeTask task = new CoronaRuntimeTask() {
									@Override
									public void executeUsing(CoronaRuntime runtime) {
										LuaState luaState = runtime.getLuaState();
										luaState.rawGet( LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.pushString("no");
										luaState.call(1, 0);
									}
								};
								dispatcher.send(task);
							}
						});
					}
				});
				// Cancelling the dialog, such as with the back key, reports "later", just like the
				// neutral button.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CoronaRuntimeTask task = new CoronaRuntimeTask() {
									@Override
									public void executeUsing(CoronaRuntime runtime) {
										LuaState luaState = runtime.getLuaState();
										luaState.rawGet( LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
										luaState.pushString("later");
										luaState.call(1, 0);
									}
								};
								dispatcher.send(task);
							}
						});
					}
				});
				// A button click dismisses the dialog without firing the cancel listener, so each
				// dialog delivers a single choice to Lua and frees the registry reference once.
				builder.create().show();
			}
		});
	}
}
