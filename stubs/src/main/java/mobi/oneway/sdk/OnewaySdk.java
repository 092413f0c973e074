// Stand-in for OneWay's OnewaySdk: a network with an ad always ready (not the real SDK).
package mobi.oneway.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class OnewaySdk {

    private static final String PLACEMENT = "rewardedVideo";

    private static volatile OnewaySdkListener listener;
    private static volatile boolean playable;

    private OnewaySdk() {
    }

    public static void init(Activity activity, String publishId, OnewaySdkListener sdkListener) {
        listener = sdkListener;
        playable = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnewaySdkListener current = listener;
                if (current != null) {
                    current.onAdReady(PLACEMENT);
                }
            }
        });
    }

    public static boolean isPlacementAdPlayable() {
        return playable;
    }

    public static void showAdVideo(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnewaySdkListener current = listener;
                if (current != null) {
                    current.onAdStart(PLACEMENT);
                    current.onAdFinish(PLACEMENT, OnewayVideoFinishType.COMPLETED);
                }
            }
        });
    }
}
