// Stand-in for Unity Ads' Utilities: runs work on the main thread (not the real SDK).
package com.unity3d.ads.misc;

import android.os.Handler;
import android.os.Looper;

public final class Utilities {

    private Utilities() {
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
