/*
 * Lets each screen or model override only the BleManager callbacks it needs. BleManager calls them
 * on the main thread over a copy of its listener set, so a listener may remove itself inside a
 * callback.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import app.protocol.BleScanEvent;

import com.dalravik.yeahbox.data.BleAdvMsg;

/**
 * Told about BLE scans, connections and the frames a speaker sends. Each method does nothing
 * unless overridden.
 */
public abstract class BleScanListener {

    public void onStateChanged(BleScanEvent bleScanEvent) {
    }

    public void onBleDiscovery(BluetoothDevice bluetoothDevice, BleAdvMsg bleAdvMsg) {
    }

    /** state is BluetoothProfile's: 2 connected, 0 disconnected. */
    public void onConnectionChange(BluetoothDevice bluetoothDevice, int state) {
    }

    /** The link is up and the speaker's notifications are on: commands can be sent. */
    public void onBleConnected(BluetoothDevice bluetoothDevice) {
    }

    /**
     * When a link drops, this comes before onConnectionChange; when a speaker lacks the expected
     * service, it comes alone.
     */
    public void onDeviceLost(BluetoothDevice bluetoothDevice) {
    }

    public void onDataReceived(byte[] data) {
    }
}
