/*
 * Checks sharing, the rate dialog, the store page and user ids from Lua inside PluginHost.
 * Robolectric's package manager makes apps appear, and the shadow activity shows which intents
 * were started.
 */
package plugin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SharingTest extends PluginHost {

	@Test
	public void eachShareNeedsItsAppAndSendsTheFileToIt() {
		// Each row holds the name, the package and the expected EXTRA_TEXT; the Facebook share is
		// expected to carry no text, so its row holds null.
		String[][] apps = { { "Instagram", "com.instagram.android", "caption" },
				{ "Twitter", "com.twitter.android", "caption" }, { "Facebook", "com.facebook.katana", null } };
		for (String[] app : apps) {
			assertEquals(app[0], "false", lua("return tostring(library.isInstalled" + app[0] + "())"));
			PackageInfo info = new PackageInfo();
			info.packageName = app[1];
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = app[1];
			// Installing the package must turn isInstalled from false to true for that app.
			shadowOf(activity.getPackageManager()).installPackage(info);
			assertEquals(app[0], "true", lua("return tostring(library.isInstalled" + app[0] + "())"));

			lua("library.send" + app[0] + "('shot.png', 'caption')");
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(app[1], sent.getPackage());
			assertEquals(Uri.parse("content://share.provider.example/shot.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(app[0], app[2], sent.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void rateDialogAnswersEachButtonOnceAndYesOpensTheOwnStorePage() {
		// 0 marks the round where the dialog is cancelled instead of clicked, and cancelling must
		// answer later just as the neutral button does.
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, 0 };
		String[] answers = { "yes", "no", "later", "later" };
		for (int i = 0; i < buttons.length; i++) {
			lua("answers = '' library.showRateDialog(function(answer) answers = answers .. answer .. ';' end,"
					+ " 'Rate us', 'Having fun?', 'Sure', 'Never', 'Later')");
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Rate us", shadowOf(dialog).getTitle().toString());
			assertEquals("Having fun?", shadowOf(dialog).getMessage().toString());
			assertEquals("Sure Never Later", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + " "
					+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + " "
					+ dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
			if (buttons[i] == 0) {
				dialog.cancel();
			} else {
				dialog.getButton(buttons[i]).performClick();
			}
			idle();
			// answers is reset in each round, so the single expected entry shows that each dialog
			// answers exactly once.
			assertEquals(answers[i] + ";", lua("return answers"));
		}
		// Only the yes round opens a store page, so exactly one intent was started over all four
		// rounds.
		assertEquals("market://details?id=jp.co.dorlatia.chariso3rdrace",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		int shown = ShadowDialog.getShownDialogs().size();
		// Without a listener function no dialog is shown, so the count of shown dialogs stays the
		// same.
		lua("library.showRateDialog('no function', 'Rate us')");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void storePageOfAnAppAndNewUserIds() {
		lua("library.showDorlatiaApp('com.example.game')");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.game", store.getDataString());

		String first = lua("return library.createUserID()");
		assertFalse(first.isEmpty());
		// Two calls must give different ids.
		assertNotEquals(first, lua("return library.createUserID()"));
	}
}
