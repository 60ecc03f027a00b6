/*
 * Looks up the services package by its package name and compares its long version code with
 * minVersion. For minVersion 100, an installed version 99 gives 2 and version 100 gives 0.
 * getLongVersionCode needs API level 28 or later.
 */
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the platform services package is installed at the version asked for: 0 when it is,
 * 1 when it is missing, 2 when it is older.
 */
public final class ApiAvailability implements AvailabilityChecker {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
    private static final String SERVICES = "com.google.android.gms";

    private ApiAvailability() {
    }

    @Override
    public int checkAvailability(Context context, int minVersion) {
        try {
            long version = context.getPackageManager().getPackageInfo(SERVICES, 0).getLongVersionCode();
            return version >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
