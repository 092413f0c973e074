// Stand-in for OneWay's OnewaySdkError: a network with an ad always ready (not the real SDK).
package mobi.oneway.sdk;

public enum OnewaySdkError {
    INITIALIZE_FAILED,
    SHOW_ERROR,
    INTERNAL_ERROR
}
