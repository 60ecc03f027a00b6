/*
 * Holds two fixed permission lists for a BLE scan, one for each platform range; the private
 * constructor leaves the class with only static members.
 */
package config;

/**
 * The permissions a BLE scan needs: from Android 12 the Bluetooth scan and connect permissions
 * (with location), before it location.
 */
public final class ScanPermissions {
    /**
     * The arrays are shared and writable, so callers should pass them on without changing them.
     */
    public static final String[] permissions31 = {"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"};
    public static final String[] permissionsLegacy = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    private ScanPermissions() {
    }
}
