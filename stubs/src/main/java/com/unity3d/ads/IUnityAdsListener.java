// Stand-in for Unity Ads' IUnityAdsListener: a network with an ad always ready (not the real SDK).
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
