// Stand-in for the Unity Ads SDK (ad service, see UnityAds).
package com.unity3d.ads;

/** Hears the end of a shown ad: whether it was watched to its end. */
public interface IUnityAdsListener {
	void onUnityAdsFinish(boolean completed);
}
