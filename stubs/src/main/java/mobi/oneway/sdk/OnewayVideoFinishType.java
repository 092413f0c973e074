// Stand-in for OneWay's OnewayVideoFinishType: a network with an ad always ready (not the real SDK).
package mobi.oneway.sdk;

public enum OnewayVideoFinishType {
    ERROR,
    SKIPPED,
    COMPLETED
}
