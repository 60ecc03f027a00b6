/*
 * Turns raw speaker frames into typed values for screen callbacks, and reports whether the current
 * speaker is linked. The constructor registers this object with the BLE manager and with
 * ConnectedDevice, so from then on those sources drive onDataReceived, onConnectionChange and
 * onChanged. Every result goes through deliver, which drops it when the matching public callback
 * field has not been assigned.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

import app.device.AppSettings;
import app.device.AudioHelper;
import app.device.BleScanListener;
import app.device.ConnectedDevice;
import app.device.DeviceListener;

import com.yscoco.lib.util.ByteUtil;
import com.yscoco.lib.util.ContextUtil;

import model.DeviceMode;
import model.PowerState;

/**
 * The speaker screen's protocol handler: parses the speaker's answers and hands each value to
 * its callback (battery 0x01, bass 0x03, volume 0x05, play state 0x08, source 0x0C, TWS 0x10),
 * and reports the link state to callback.
 */
public final class ObservableState extends BleScanListener implements DeviceListener {
    /**
     * Receives the link state as a Boolean. Each field after it receives one command's parsed
     * value from onDataReceived.
     */
    public BooleanCallback callback;
    public BooleanCallback valueCallback;
    public BooleanCallback nameCallback;
    public BooleanCallback statusCallback;
    public BooleanCallback countCallback;
    public BooleanCallback infoCallback;
    public BooleanCallback stateCallback;
    public BooleanCallback configCallback;
    public final AudioHelper audioHelper = new AudioHelper(ContextUtil.getAppContext());

    public ObservableState() {
        AppSettings.bleManager.addListener(this);
        ConnectedDevice.addListener(this);
    }

    @Override
    public void onDataReceived(byte[] data) {
        if (data == null || data.length < 5) {
            return;
        }
        // Bytes 3 and 4 give the payload length. It must be at least 1 and must fit after the
        // five-byte header, so an 8-byte frame allows up to 3. Passing this check also guarantees
        // that data[5] exists.
        int length = ByteUtil.bytesToInt(data[3], data[4]);
        if (length < 1 || length > data.length - 5) {
            return;
        }
        // Only the first payload byte is read, as an unsigned value, so a raw -1 becomes 255.
        int value = data[5] & 0xFF;
        // data[1] is the command byte, and unknown commands are ignored.
        switch (data[1]) {
            case 0x01:
                deliver(valueCallback, value);
                break;
            case 0x03:
                deliver(stateCallback, PowerState.fromValue(value));
                break;
            case 0x05:
                deliver(countCallback, value);
                break;
            case 0x08:
                deliver(statusCallback, PowerState.fromValue(value));
                break;
            case 0x0C:
                deliver(infoCallback, DeviceMode.fromValue(value));
                break;
            case 0x10:
                deliver(configCallback, PowerState.fromValue(value));
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionChange(BluetoothDevice bluetoothDevice, int state) {
        // Events for any other device are ignored, and only state 2 is reported as true.
        if (bluetoothDevice.getAddress().equals(ConnectedDevice.INSTANCE.getBleMac())) {
            deliver(callback, state == 2);
        }
    }

    /** A saved speaker changed: report whether the current one is still linked. */
    @Override
    public void onChanged() {
        deliver(callback, AppSettings.bleManager.isConnected(ConnectedDevice.INSTANCE.getBleMac()));
    }

    private static void deliver(BooleanCallback target, Object value) {
        if (target != null) {
            target.onResult(value);
        }
    }
}
