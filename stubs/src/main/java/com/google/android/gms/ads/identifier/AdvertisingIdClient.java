// Stand-in for Google Play services' AdvertisingIdClient: returns one random id per process (not the real SDK).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {

    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        // Never throws here, even on the main thread, where the real call throws
        // IllegalStateException.
        return new Info(DEVICE_ID);
    }

    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
