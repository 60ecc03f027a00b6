/*
 * Turns system Bluetooth broadcasts into calls to BluetoothManager.onConnectionStateChanged. Only
 * STATE_CONNECTED or STATE_DISCONNECTED is ever passed on, so later code never sees intermediate
 * profile states. Every broadcast is logged first, including those that carry no device.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalravik.yeahbox.data.DeviceInfo;
import com.yscoco.lib.util.LogUtil;

/**
 * The app's Bluetooth broadcast receiver (target is the BluetoothManager): classic links that come
 * up or go down, and A2DP and headset connection changes, reach
 * BluetoothManager.onConnectionStateChanged (2 connected, 0 disconnected); the adapter turning
 * off drops every link. Discovery and bonding are only logged.
 */
public final class BluetoothReceiver extends BroadcastReceiver {
    public final Object target;

    public BluetoothReceiver(Object target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null for broadcasts that carry no device, such as the adapter state change.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        LogUtil.info("BluetoothManager", "onReceive " + action + " " + (device == null ? "" : device.getAddress()));
        // An intent without an action is only logged.
        if (action == null) {
            return;
        }
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                // ACL broadcasts carry no state extra, so the state is implied by the action
                // itself.
                BluetoothManager.onConnectionStateChanged(device, BluetoothProfile.STATE_CONNECTED);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                BluetoothManager.onConnectionStateChanged(device, BluetoothProfile.STATE_DISCONNECTED);
                break;
            // The A2DP and headset profile broadcasts are named by their raw action strings; all
            // three cases read the state from BluetoothProfile.EXTRA_STATE.
            case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
            case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                // Connecting and disconnecting states, and a missing extra read as -1, are
                // dropped, so only the two settled states pass.
                if (device != null && (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED)) {
                    BluetoothManager.onConnectionStateChanged(device, state);
                }
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    // The values are copied to an array first, so the loop is not disturbed if
                    // onConnectionStateChanged changes devicesByAddress while it runs.
                    for (Object info : ConnectedDevice.devicesByAddress.values().toArray()) {
                        // The broadcast names no device, so each saved speaker is rebuilt as a
                        // BluetoothDevice from its stored mac.
                        BluetoothManager.onConnectionStateChanged(BluetoothAdapter.getDefaultAdapter()
                                .getRemoteDevice(((DeviceInfo) info).getMac()), BluetoothProfile.STATE_DISCONNECTED);
                    }
                }
                break;
            default:
                break;
        }
    }
}
