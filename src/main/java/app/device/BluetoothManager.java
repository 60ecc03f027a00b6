/*
 * Keeps a process-wide set of ConnectedDevice entries and reacts to classic Bluetooth connection
 * changes. On each change it updates the matching DeviceInfo, notifies listeners, and starts or
 * stops the BLE link. The singleton also builds a receiver and one ProfileListener each for A2DP
 * and headset.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dalravik.yeahbox.data.DeviceInfo;
import com.yscoco.lib.util.BluetoothUtil;

import java.util.HashSet;
import java.util.Iterator;

public final class BluetoothManager {

    public static final HashSet devices = new HashSet();
    public static final BluetoothManager INSTANCE = new BluetoothManager();
    public final ProfileListener headsetListener;
    public final ProfileListener a2dpListener;
    public final BluetoothReceiver receiver;


    public BluetoothManager() {
        BluetoothAdapter.getDefaultAdapter();
        // This object is handed to BluetoothReceiver before both listener fields are assigned, so they are
        // still null while that constructor runs.
        receiver = new BluetoothReceiver(this);
        a2dpListener = new ProfileListener(this, 0);
        headsetListener = new ProfileListener(this, 1);
    }

    // state 2 means connected, state 0 disconnected
    public static void onConnectionStateChanged(BluetoothDevice device, int state) {
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            ConnectedDevice next = (ConnectedDevice) iterator.next();
            ConnectedDevice connectedDevice = (ConnectedDevice) next;
            String address = device.getAddress();
            // The lookup uses the changed device's address, not the entry's, so every registered
            // entry finds the same DeviceInfo and listeners are notified once per entry.
            DeviceInfo deviceInfo = (DeviceInfo) ConnectedDevice.devicesByAddress.get(address);
            if (deviceInfo == null) {
                continue;
            }
            if (state == 2) {
                deviceInfo.setConnected(true);
                ConnectedDevice.notifyListeners(deviceInfo);
                // The BLE link is opened only when the connected device is the one this entry
                // tracks; the BLE address comes from its DeviceInfo.
                if (device.getAddress().equals(connectedDevice.address)) {
                    BleManager bleManager = AppSettings.bleManager;
                    bleManager.connect(BluetoothUtil.getBluetoothDevice(deviceInfo.getBleMac()));
                }
                continue;
            }
            if (state == 0) {
                // On disconnect, any pending BLE reconnect is cancelled before disconnecting; any
                // state code other than 2 or 0 changes nothing.
                BleManager bleManager = AppSettings.bleManager;
                bleManager.cancelReconnect(deviceInfo.getBleMac());
                bleManager.disconnect(deviceInfo.getBleMac());
                deviceInfo.setConnected(false);
                ConnectedDevice.notifyListeners(deviceInfo);
            }
        }
    }

}
