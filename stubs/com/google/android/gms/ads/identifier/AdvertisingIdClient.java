// Stand-in for Google Play services' advertising id: an id computed for the device.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * No main-thread check here; the real call throws IllegalStateException when made on the main
     * thread.
     */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status != 0) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = Build.FINGERPRINT + "/" + androidId;
        return new Info(UUID.nameUUIDFromBytes(seed.getBytes()).toString());
    }
}
