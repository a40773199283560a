// Stand-in for the AdMob SDK (ad service: loads and shows no real ads, see InterstitialAd).
package com.google.android.gms.ads;

/** What an ad reports; every callback does nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
