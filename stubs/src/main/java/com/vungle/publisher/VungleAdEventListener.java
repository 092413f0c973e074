// Stand-in for Vungle's VungleAdEventListener: a network with an ad always ready (not the real SDK).
package com.vungle.publisher;

public interface VungleAdEventListener {

    void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdStart(String placementReferenceId);

    void onUnableToPlayAd(String placementReferenceId, String reason);

    void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable);
}
