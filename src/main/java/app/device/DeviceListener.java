/*
 * Carries no data, so a listener reads the new state itself.
 */
package app.device;

/**
 * Told when a saved speaker's state changes (ConnectedDevice.notifyListeners).
 */
public interface DeviceListener {
    void onChanged();
}
