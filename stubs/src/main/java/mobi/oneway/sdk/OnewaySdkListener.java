// Stand-in for OneWay's OnewaySdkListener: a network with an ad always ready (not the real SDK).
package mobi.oneway.sdk;

public interface OnewaySdkListener {

    void onSdkError(OnewaySdkError error, String message);

    void onAdStart(String placementId);

    void onAdReady(String placementId);

    void onAdFinish(String placementId, OnewayVideoFinishType finishType);
}
