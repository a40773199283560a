// Stand-in for the AdMob SDK (ad service: loads and shows no real ads, see InterstitialAd).
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing here. */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
