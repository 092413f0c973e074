// Stand-in for Vungle's VunglePub: a network with an ad always ready (not the real SDK).
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VunglePub {

    private static VunglePub instance;

    private final Set<String> playablePlacements = new HashSet<String>();
    private final List<VungleAdEventListener> eventListeners = new CopyOnWriteArrayList<VungleAdEventListener>();

    private VunglePub() {
    }

    public static synchronized VunglePub getInstance() {
        if (instance == null) {
            instance = new VunglePub();
        }
        return instance;
    }

    public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
        synchronized (playablePlacements) {
            if (placements != null) {
                playablePlacements.addAll(Arrays.asList(placements));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public boolean isAdPlayable(String placement) {
        synchronized (playablePlacements) {
            return playablePlacements.contains(placement);
        }
    }

    public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        eventListeners.clear();
        if (listeners != null) {
            eventListeners.addAll(Arrays.asList(listeners));
        }
    }

    public void removeEventListeners(VungleAdEventListener... listeners) {
        if (listeners != null) {
            eventListeners.removeAll(Arrays.asList(listeners));
        }
    }

    public void playAd(final String placement, AdConfig adConfig) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener listener : eventListeners) {
                    listener.onAdStart(placement);
                }
                for (VungleAdEventListener listener : eventListeners) {
                    listener.onAdEnd(placement, true, false);
                }
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
