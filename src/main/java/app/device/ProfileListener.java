/*
 * Receives Bluetooth profile proxy callbacks for BluetoothManager, which creates one instance for
 * A2DP and one for headset. Both the connect and disconnect branches only log, and the connect
 * branch casts the proxy to the profile class for its type.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.yscoco.lib.util.LogUtil;

public final class ProfileListener implements BluetoothProfile.ServiceListener {

    public final BluetoothManager manager;
    // 0 handles the A2DP profile, any other value the headset profile
    public final int profileType;

    public ProfileListener(BluetoothManager manager, int profileType) {
        this.profileType = profileType;
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        switch (profileType) {
            case 0: {
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                // The cast throws ClassCastException if the proxy is not the expected profile
                // class; the result is not kept, so the proxy is not reachable after this call.
                BluetoothA2dp a2dp = (BluetoothA2dp) bluetoothProfile;
                return;
            }
            default: {
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                BluetoothHeadset headset = (BluetoothHeadset) bluetoothProfile;
                return;
            }
        }
    }

    @Override
    public void onServiceDisconnected(int i) {
        switch (profileType) {
            case 0: {
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                return;
            }
            default: {
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                return;
            }
        }
    }
}
