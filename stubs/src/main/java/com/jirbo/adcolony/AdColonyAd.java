// Stand-in for the AdColony SDK (ad service, see AdColony).
package com.jirbo.adcolony;

/** An ad and whether it was shown to its end. */
public class AdColonyAd {
	boolean shown;

	public boolean shown() {
		return shown;
	}
}
