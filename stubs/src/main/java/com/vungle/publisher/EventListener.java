// Stand-in for the Vungle SDK (ad service, see VunglePub).
package com.vungle.publisher;

/** Hears the end of a played ad: whether it was watched to its end. */
public interface EventListener {
	void onAdEnd(boolean wasSuccessfulView);
}
