// Stand-in for Google Play services' GooglePlayServicesRepairableException, a checked exception (not the real SDK).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
