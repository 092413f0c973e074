// Stand-in for Google Play services' GooglePlayServicesNotAvailableException, a checked exception (not the real SDK).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
