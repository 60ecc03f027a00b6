// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

import android.content.Context;
import android.location.LocationManager;

public final class LocationUtil {
    private LocationUtil() {
    }

    public static boolean isLocationOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
