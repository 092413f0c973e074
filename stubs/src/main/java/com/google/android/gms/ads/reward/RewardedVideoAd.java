// Stand-in for Google Mobile Ads' RewardedVideoAd: a network with an ad always ready (not the real SDK).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    private volatile RewardedVideoAdListener listener;
    private volatile boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        // Loaded at once and never fails, unlike the real SDK, which fetches first.
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (current != null) {
                    current.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (current != null) {
                    current.onRewardedVideoAdOpened();
                    current.onRewardedVideoStarted();
                    // Always rewarded; the real SDK rewards only a watched video.
                    current.onRewarded(new RewardItem());
                    current.onRewardedVideoAdClosed();
                }
            }
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }
}
