package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// the install button: opens the game's store page or launches the game
final class aa implements View.OnClickListener {
	final EndScreenView endScreen;

	aa(EndScreenView endScreenView) {
		endScreen = endScreenView;
	}

	@Override
	public final void onClick(View view) {
		endScreen.onInstallButtonClicked();
	}
}
