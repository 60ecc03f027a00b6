/*
 * A single result sink whose kind selects the destination. Kind 1 looks up the tapped scan result,
 * shows the loading dialog, records the pending connection, stops the scan and connects. Other
 * kinds post the value to a LiveData field on the view model held in target. The value's type must
 * match what each destination expects, because the casts here and in observers are unchecked.
 */
package app.common;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.device.AppSettings;
import app.device.BleManager;
import app.model.ModelImpl;
import app.ui.handlers.DeviceScanHolder;
import app.viewmodel.ConfigViewModel;
import app.viewmodel.DataViewModel;
import app.viewmodel.DeviceSettingsViewModel;
import app.viewmodel.SensorViewModel;
import app.viewmodel.TimerViewModel;

import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.data.DeviceListItem;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.yscoco.lib.util.BluetoothUtil;

import java.util.Map;

/**
 * Receives one result; kind picks where it goes. 1: a scanned speaker was tapped, so connect to
 * it. 2 to 6: a value parsed from the speaker (or the saved speakers) goes to the view model's
 * live data: 2 light, 3 saved speakers, 4 reverberation, 5 sound effect, 6 EQ.
 */
public final class Callback {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onResult(Object value) {
        switch (kind) {
            case 1:
                connect((DeviceScanActivity) target, (DeviceListItem) value);
                return;
            case 2:
                post(((DeviceSettingsViewModel) target).stateLiveData, value);
                return;
            case 3:
                post(((SensorViewModel) target).devices, value);
                return;
            case 4:
                post(((ConfigViewModel) target).settingsLiveData, value);
                return;
            case 5:
                post(((TimerViewModel) target).timerLiveData, value);
                return;
            // The default branch handles kind 6 and any kind not listed, so an unknown kind still
            // needs a DataViewModel target.
            default:
                post(((DataViewModel) target).dataLiveData, value);
        }
    }

    /**
     * A view model whose LiveData is still null simply drops the value. postValue may be called
     * from any thread, and the value is delivered on the main thread.
     */
    private static void post(MutableLiveData liveData, Object value) {
        if (liveData != null) {
            liveData.postValue(value);
        }
    }

    /** Stops the scan and connects to the tapped speaker, showing the loading dialog meanwhile. */
    private static void connect(DeviceScanActivity activity, DeviceListItem item) {
        ModelImpl scan = activity.viewModel.commandSender;
        // The scan's device map is keyed by the item's MAC. An unknown MAC gives a null info and a
        // null device.
        DeviceInfo info = (DeviceInfo) ((Map) scan.devices).get(item.getMac());
        BluetoothDevice device = info == null ? null : BluetoothUtil.getBluetoothDevice(info.getBleMac());
        // When nothing is found, the tap is ignored and no dialog is shown.
        if (device == null) {
            return;
        }
        // The dialog is shown only if it is not already added, because showing an added
        // DialogFragment again fails.
        if (!activity.progressDialog.isAdded()) {
            activity.progressDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
        // The pending connection is recorded before connecting, pairing the device address with a
        // holder for the activity and MAC, so it is in place when the connection answers.
        scan.pendingConnection = new Pair<>(device.getAddress(), new DeviceScanHolder(activity, item.getMac()));
        BleManager manager = AppSettings.bleManager;
        // The scan is stopped before the connection attempt starts.
        manager.stopScan();
        manager.connect(device);
    }
}
