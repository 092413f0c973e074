// Stand-in for Google Mobile Ads' RewardItem: a network with an ad always ready (not the real SDK).
package com.google.android.gms.ads.reward;

public final class RewardItem {

    RewardItem() {
    }
}
