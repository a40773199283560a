/*
 * Forwards each tap to EndScreenView.onInstallButtonClicked without looking at the clicked view;
 * everything that depends on the game is decided there.
 */
package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// the install button: opens the game's store page or launches the game
final class InstallClickListener implements View.OnClickListener {
	final EndScreenView endScreen;

	InstallClickListener(EndScreenView endScreenView) {
		endScreen = endScreenView;
	}

	@Override
	public final void onClick(View view) {
		endScreen.onInstallButtonClicked();
	}
}
