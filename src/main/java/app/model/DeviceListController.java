/*
 * Serves two roles in one BleScanListener subclass, chosen by kind. It registers with the app's
 * BleManager in its constructor and stays registered until dispose. The connection callbacks
 * return early unless kind is 0, and onDataReceived returns unless kind is 1, so each instance
 * acts only in its own role. loadDevices and removeDevice run on new threads, so list results
 * reach callback on a worker thread, while BLE callbacks arrive on the main thread.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Pair;

import app.common.Callback;
import app.device.AppSettings;
import app.device.BleScanListener;
import app.device.ConnectedDevice;
import app.ui.handlers.DeviceActionHolder;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.data.DeviceListItem;
import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.database.entity.DeviceInfoEntity;
import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.yscoco.lib.util.ByteUtil;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.SpUtil;
import com.yscoco.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import sound.EffectType;
import sound.SoundEffectType;

/**
 * Kind 0, the device list's monitor: loads the saved speakers for the list (callback), follows
 * their links, finishes a connection the list started (pendingConnect: BLE address and the
 * list's action) and removes speakers. Kind 1, the sound-effect repository: hands the effect the
 * speaker reports (command 14) to callback.
 */
public final class DeviceListController extends BleScanListener {
    public final int kind;
    /**
     * Set by the owner after construction; until then, loaded lists and effects are dropped.
     */
    public Callback callback;
    /**
     * first is the BLE address being connected and second the DeviceActionHolder whose activity
     * shows the loading dialog; null when no connection is waiting.
     */
    public Pair pendingConnect;

    public DeviceListController(int kind) {
        this.kind = kind;
        // Because registration happens here, the instance receives BLE callbacks until dispose,
        // and BleManager holds a reference to it until then.
        AppSettings.bleManager.addListener(this);
    }

    /** Reads the saved speakers off the main thread and hands their list items to callback. */
    public void loadDevices() {
        new Thread(() -> {
            Map devices = ConnectedDevice.INSTANCE.getMap();
            ArrayList<DeviceListItem> items = new ArrayList<>();
            synchronized (ConnectedDevice.devicesByAddress) {
                for (Object info : devices.values()) {
                    DeviceListItem item = new DeviceListItem((DeviceInfo) info);
                    // Marks the speaker whose BLE address equals last_ble_device_mac, which
                    // onBleConnected saves; a speaker without a BLE address is never marked.
                    item.setLastConnect(((DeviceInfo) info).getBleMac() != null
                            && ((DeviceInfo) info).getBleMac().equals(SpUtil.getInstance().getString("last_ble_device_mac", "")));
                    items.add(item);
                }
            }
            // callback is called from this worker thread, so a screen must switch to the main
            // thread before touching views.
            if (callback != null) {
                callback.onResult(items);
            }
        }).start();
    }

    /** Deletes the saved speaker with this classic address, then reloads the list. */
    public void removeDevice(String mac) {
        new Thread(() -> {
            // The database is opened per call and closed in finally, so a failing lookup or delete
            // still releases it.
            AppDatabase database = AppDatabase.open(ContextUtil.getAppContext());
            try {
                DeviceInfoEntity entity = database.deviceInfoDao().getDeviceInfo(mac);
                if (entity != null) {
                    database.deviceInfoDao().removeDevice(entity);
                }
            } finally {
                database.close();
            }
            // Looked up after the row is deleted. The BLE link is dropped only if ConnectedDevice
            // still knows the speaker and it has a BLE address.
            DeviceInfo info = ConnectedDevice.getDeviceInfo(mac);
            if (info != null && info.getBleMac() != null) {
                AppSettings.bleManager.disconnect(info.getBleMac());
            }
            // Reloads so the list reflects the deletion; loadDevices starts its own thread.
            loadDevices();
        }).start();
    }

    public void dispose() {
        AppSettings.bleManager.removeListener(this);
    }

    @Override
    public void onBleConnected(BluetoothDevice device) {
        if (kind != 0) {
            return;
        }
        // Saved on every BLE connection, so the next load marks this speaker as last connected.
        SpUtil.getInstance().putString("last_ble_device_mac", device.getAddress());
        // The speaker screen opens only when the device that came up is the one the list is
        // waiting for.
        if (pendingConnect != null && device.getAddress().equals(pendingConnect.first)) {
            openPending();
        }
        loadDevices();
    }

    /** Finishes the connection the list started: its loading dialog goes and the speaker's screen opens. */
    public void openPending() {
        // Read once into a local, so the whole step uses the same pending pair.
        Pair pending = pendingConnect;
        if (pending != null) {
            DeviceActionHolder pendingAction = (DeviceActionHolder) pending.second;
            DeviceListActivity activity = pendingAction.activity;
            // The dialog is touched only while the activity is not destroyed, but the
            // detail screen is started either way.
            if (!activity.isDestroyed()) {
                activity.progressDialog.dismiss();
            }
            Intent intent = new Intent(activity, DeviceActivity.class);
            // The intent carries the holder's mac, not the BLE address held in first.
            intent.putExtra("mac", pendingAction.mac);
            activity.startActivity(intent);
            // Cleared after use so the same pending action cannot open the detail
            // screen twice.
            pendingConnect = null;
        }
    }

    @Override
    public void onConnectionChange(BluetoothDevice device, int state) {
        if (kind != 0) {
            return;
        }
        Pair pending = pendingConnect;
        // A disconnect of the address being waited on means the connection failed: the dialog
        // goes, a failure toast shows and the pending pair is dropped.
        if (state == 0 && pending != null && device.getAddress().equals(pending.first)) {
            DeviceListActivity activity = ((DeviceActionHolder) pending.second).activity;
            if (!activity.isDestroyed()) {
                activity.progressDialog.dismiss();
            }
            ToastUtil.showToast(activity, activity.getString(R.string.device_connect_fail));
            pendingConnect = null;
        }
        // Every connection change reloads the list, whatever the address.
        loadDevices();
    }

    /** Kind 1: the current sound effect (command 14) as an EffectType or SoundEffectType. */
    @Override
    public void onDataReceived(byte[] data) {
        // Frames shorter than six bytes, other commands, a value under 1 from bytes 3 and 4, or a
        // missing callback all end here, before byte 5 is read.
        if (kind != 1 || data == null || data.length < 6 || data[1] != 14
                || ByteUtil.bytesToInt(data[3], data[4]) < 1 || callback == null) {
            return;
        }
        // Masking reads the byte unsigned: 0xC8 gives 200, not -56.
        int value = data[5] & 0xFF;
        // SoundEffectType is tried only when EffectType.fromValue gives null; if both give null,
        // nothing is reported.
        Object effect = EffectType.fromValue(value);
        if (effect == null) {
            effect = SoundEffectType.fromValue(value);
        }
        if (effect != null) {
            callback.onResult(effect);
        }
    }
}
