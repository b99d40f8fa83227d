/* Stand-in for the Play services advertising id: a fresh UUID, or the failure that a test's own
   call to failWith sets. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {
    private static Exception failure;

    public static void failWith(Exception exception) {
        failure = exception;
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        if (failure instanceof IOException)
            throw (IOException) failure;
        if (failure instanceof GooglePlayServicesNotAvailableException)
            throw (GooglePlayServicesNotAvailableException) failure;
        if (failure instanceof GooglePlayServicesRepairableException)
            throw (GooglePlayServicesRepairableException) failure;
        // Each call gives a new random id, whereas the real client returns the device's stored id
        // and refuses calls from the main thread.
        return new Info(UUID.randomUUID().toString());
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
