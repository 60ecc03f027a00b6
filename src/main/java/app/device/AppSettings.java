/*
 * Gives the app one shared BleManager; bleManager and INSTANCE are the same object.
 */
package app.device;

/**
 * Holds the one BleManager of the app.
 */
public final class AppSettings {
    public static final BleManager bleManager = new BleManager();
    public static final BleManager INSTANCE = bleManager;

    private AppSettings() {
    }
}
