// Stand-in for Unity Ads' UnityAds: a network with an ad always ready (not the real SDK).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private static final String PLACEMENT = "rewardedVideo";

    private static volatile IUnityAdsListener listener;
    private static volatile boolean initialized;
    private static volatile boolean ready;

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        initialized = true;
        // Ready at once, unlike Unity Ads, which turns ready only after its placements load.
        ready = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener current = listener;
                if (current != null) {
                    current.onUnityAdsReady(PLACEMENT);
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener current = listener;
                if (current != null) {
                    current.onUnityAdsStart(PLACEMENT);
                    // Always COMPLETED; Unity Ads reports SKIPPED or ERROR as the playback ends.
                    current.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
                }
            }
        });
    }
}
