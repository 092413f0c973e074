// Stand-in for Vungle's VungleInitListener: a network with an ad always ready (not the real SDK).
package com.vungle.publisher;

public interface VungleInitListener {

    void onSuccess();

    void onFailure(Throwable throwable);
}
