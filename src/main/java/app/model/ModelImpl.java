/*
 * Serves two roles chosen by kind, and the loosely typed fields hold different objects in each.
 * With kind 1 it decodes EQ frames with command 2 into EqState for a Callback held in devices, and
 * owns a HandlerThread whose Handler runs database work in posting order, beginning with opening
 * the database. With kind 0 it gathers BLE advertisements of known products into a map keyed by
 * classic (EDR) address and publishes the list and scan state to the ScanViewModel of the
 * ActivityTask held in thread. It also follows one pending connection to close the scan screen or
 * report a failure.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.BleAdvMsg;
import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.data.DeviceListItem;
import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.ByteUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.common.Callback;
import app.device.AppSettings;
import app.device.BleManager;
import app.device.BleScanListener;
import app.device.ConnectedDevice;
import app.protocol.BleScanEvent;
import app.protocol.DeviceMode;
import app.protocol.EqState;
import task.ActivityTask;
import app.ui.handlers.DeviceScanHolder;
import app.viewmodel.ScanViewModel;

public final class ModelImpl extends BleScanListener {
    public final int kind;
    /**
     * Holds the Handler on the EQ thread for kind 1; otherwise it holds AppSettings.INSTANCE,
     * which release casts to BleManager.
     */
    public final Object worker;
    /**
     * For kind 0, a LinkedHashMap from EDR address to DeviceInfo. For kind 1, the Callback for
     * EqState results, which the constructor leaves null.
     */
    public Object devices;
    /**
     * Starts as a HandlerThread. The scan constructor sets it to null, after which it may hold the
     * ActivityTask whose view model gets updates, so every scan use checks it for null.
     */
    public Object thread = new HandlerThread("EqModelImpl");
    /**
     * For kind 0, a Pair of the BLE address being connected and its DeviceScanHolder, or null when
     * no connection is pending. For kind 1, the AppDatabase, as release and EqDbTask cast it.
     */
    public Object pendingConnection;

    // kind 1: EQ model working on its own handler thread; any other kind: device scan model
    public ModelImpl(int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.worker = AppSettings.INSTANCE;
            this.devices = new LinkedHashMap();
            this.thread = null;
            return;
        }
        // The thread must be started before getLooper is called, or there is no looper to build
        // the Handler on.
        AppSettings.INSTANCE.addListener(this);
        ((HandlerThread) this.thread).start();
        Handler handler = new Handler(((HandlerThread) this.thread).getLooper());
        this.worker = handler;
        // Opening the database is posted first; because one looper runs posts in order, later work
        // posted to this handler runs after it.
        handler.post(new OpenDatabaseTask(12, this));
    }

    @Override
    public final void onDataReceived(byte[] data) {
        Callback callback;
        switch (this.kind) {
            case 1:
                // Uses the same frame layout as the device status decoder: three leading bytes, a
                // length in bytes 3 and 4, and the payload from offset 5.
                if (data == null || data.length < 5) {
                    return;
                }
                byte header = data[0];
                byte command = data[1];
                byte flags = data[2];
                byte[] payload = new byte[0];
                int payloadLength = ByteUtil.bytesToInt(data[3], data[4]);
                if (payloadLength > data.length - 5) {
                    return;
                }
                if (payloadLength > 0) {
                    payload = ByteUtil.sliceByteArray(data, 5, payloadLength);
                }
                ByteUtil.sliceByteArray(data, data.length - 2, 2);
                // Only non-empty frames with command 2 become EqState; all other frames are
                // ignored.
                if (payload.length != 0 && command == 2) {
                    EqState eqState = new EqState(payload);
                    callback = (Callback) this.devices;
                    if (callback != null) {
                        callback.onResult(eqState);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBleDiscovery(BluetoothDevice bluetoothDevice, BleAdvMsg bleAdvMsg) {
        switch (this.kind) {
            case 0:
                LogUtil.info("DeviceScanModelImpl", "onBleDiscovery bleAdvMsg = " + bleAdvMsg);
                // Advertisements whose product id maps to no DeviceMode are ignored.
                DeviceMode deviceMode = DeviceMode.fromPid(bleAdvMsg.getPid());
                if (deviceMode != null) {
                    deviceMode.getValue();
                    String address = bluetoothDevice.getAddress();
                    ConnectedDevice.INSTANCE.getClass();
                    DeviceInfo deviceInfo = ConnectedDevice.getDeviceInfo(address);
                    // The name comes first from a DeviceInfo already known for this BLE address,
                    // then from the paired classic device, and last from the product name.
                    String deviceName;
                    if (deviceInfo != null) {
                        deviceName = deviceInfo.getDeviceName();
                    } else {
                        BluetoothDevice edrDevice = BluetoothUtil.getBluetoothDevice(bleAdvMsg.getEdrMac());
                        deviceName = edrDevice != null ? edrDevice.getName() : deviceMode.getProductName();
                    }
                    DeviceInfo scannedInfo = new DeviceInfo();
                    scannedInfo.setMac(bleAdvMsg.getEdrMac());
                    scannedInfo.setBleMac(bluetoothDevice.getAddress());
                    scannedInfo.setDeviceName(deviceName);
                    scannedInfo.setImageResId(deviceMode.getImageResId());
                    scannedInfo.setIconResId(deviceMode.getIconResId());
                    scannedInfo.setProductId(deviceMode.getProductId());
                    scannedInfo.setProductName(deviceMode.getProductName());
                    scannedInfo.setConnected(BluetoothUtil.isConnectClassicBT(bleAdvMsg.getEdrMac()));
                    LogUtil.info("DeviceScanModelImpl", "onBleDiscovery deviceInfo = " + scannedInfo);
                    ((Map) this.devices).put(bleAdvMsg.getEdrMac(), scannedInfo);
                    // The full list is rebuilt and posted on every discovery; postValue may be
                    // called from any thread.
                    if (((ActivityTask) this.thread) != null) {
                        ArrayList infos = new ArrayList(((Map) this.devices).values());
                        ActivityTask activityTask = (ActivityTask) this.thread;
                        activityTask.getClass();
                        ArrayList items = new ArrayList();
                        Iterator it = infos.iterator();
                        while (it.hasNext()) {
                            DeviceInfo info = (DeviceInfo) it.next();
                            DeviceListItem deviceListItem = new DeviceListItem(info);
                            deviceListItem.setProductImageResId(info.getImageResId());
                            items.add(deviceListItem);
                        }
                        ((ScanViewModel) activityTask.viewModel).firstLiveData.postValue(items);
                    }
                }
        }
    }

    @Override
    public final void onStateChanged(BleScanEvent bleScanEvent) {
        switch (this.kind) {
            case 0:
                int ordinal = bleScanEvent.ordinal();
                // Ordinal 0 posts false, and ordinal 1 posts whether nothing was collected; for
                // example, ordinal 1 posts true with an empty map and false with three devices.
                if (ordinal == 0) {
                    ActivityTask activityTask = (ActivityTask) this.thread;
                    if (activityTask != null) {
                        ((ScanViewModel) activityTask.viewModel).secondLiveData.postValue(Boolean.FALSE);
                    }
                } else if (ordinal == 1) {
                    ActivityTask task = (ActivityTask) this.thread;
                    if (task != null) {
                        ((ScanViewModel) task.viewModel).secondLiveData.postValue(Boolean.valueOf(((Map) this.devices).isEmpty()));
                    }
                }
        }
    }

    @Override
    public final void onConnectionChange(BluetoothDevice bluetoothDevice, int state) {
        switch (this.kind) {
            case 0:
                // Events for any address other than the pending one are ignored.
                if (this.pendingConnection != null) {
                    if (bluetoothDevice.getAddress().equals(((Pair) this.pendingConnection).first)) {
                        LogUtil.info("DeviceScanModelImpl", "onBleConnectionChange " + bluetoothDevice.getAddress() + " state " + state);
                        // State 0 fails the attempt and state 2 completes it; any other state
                        // leaves it pending.
                        if (state != 0) {
                            if (state != 2) {
                                return;
                            }
                            String address = bluetoothDevice.getAddress();
                            // The map is keyed by EDR address, so the entry is found by scanning
                            // for a matching BLE address; if none matches, the attempt counts as
                            // failed.
                            Iterator it = ((Map) this.devices).values().iterator();
                            DeviceInfo deviceInfo = null;
                            while (it.hasNext()) {
                                DeviceInfo candidate = (DeviceInfo) it.next();
                                if (candidate.getBleMac().equals(address)) {
                                    deviceInfo = candidate;
                                    break;
                                }
                            }
                            if (deviceInfo != null) {
                                deviceInfo.setConnected(true);
                                ConnectedDevice.INSTANCE.getClass();
                                // The device is cached in ConnectedDevice only when its EDR
                                // address is a valid Bluetooth address.
                                if (BluetoothUtil.isBluetoothAddress(deviceInfo.getMac())) {
                                    ConnectedDevice.devicesByAddress.put(deviceInfo.getMac(), deviceInfo);
                                }
                                // Saving runs on a new thread; pendingConnection stays set so
                                // onBleConnected can still close the scan screen.
                                new Thread(new SaveDeviceTask(11, deviceInfo)).start();
                                return;
                            }
                            onConnectFailed();
                        } else {
                            onConnectFailed();
                        }
                    }
                }
        }
    }

    @Override
    public final void onBleConnected(BluetoothDevice bluetoothDevice) {
        switch (this.kind) {
            case 0:
                // Success path: dismiss the dialog only if the activity is not destroyed, return
                // result 1, finish, and clear the pending pair so later events are ignored.
                if (this.pendingConnection != null && bluetoothDevice.getAddress().equals(((Pair) this.pendingConnection).first)) {
                    Pair pair = (Pair) this.pendingConnection;
                    if (pair != null) {
                        DeviceScanActivity deviceScanActivity = ((DeviceScanHolder) pair.second).activity;
                        int flag = DeviceScanActivity.DEFAULT_FLAG;
                        if (!deviceScanActivity.isDestroyed()) {
                            deviceScanActivity.progressDialog.dismiss();
                        }
                        deviceScanActivity.setResult(1);
                        deviceScanActivity.finish();
                        this.pendingConnection = null;
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onDeviceLost(BluetoothDevice bluetoothDevice) {
        switch (this.kind) {
            case 0:
                if (this.pendingConnection != null) {
                    // Losing the pending device counts as a failed connection.
                    if (!bluetoothDevice.getAddress().equals(((Pair) this.pendingConnection).first)) {
                        return;
                    }
                    onConnectFailed();
                }
        }
    }

    /**
     * Does nothing when no connection is pending, so if several events reach it for one attempt,
     * the toast appears once.
     */
    public final void onConnectFailed() {
        Pair pair = (Pair) this.pendingConnection;
        if (pair == null) {
            return;
        }
        DeviceScanActivity deviceScanActivity = ((DeviceScanHolder) pair.second).activity;
        int flag = DeviceScanActivity.DEFAULT_FLAG;
        if (!deviceScanActivity.isDestroyed()) {
            deviceScanActivity.progressDialog.dismiss();
        }
        DeviceScanActivity activity = ((DeviceScanHolder) pair.second).activity;
        ToastUtil.showToast(activity, activity.getString(R.string.device_connect_fail));
        // Clearing the pair ends the attempt; later events for that address are ignored.
        this.pendingConnection = null;
    }

    public final void release() {
        switch (this.kind) {
            case 0:
                // For the scan model: stop scanning, detach from the BLE manager and forget
                // collected devices, so a reused instance starts empty.
                AppSettings.INSTANCE.stopScan();
                ((BleManager) this.worker).removeListener(this);
                ((Map) this.devices).clear();
                return;
            // For the EQ model: close the database, let the handler thread finish messages already
            // due and quit, and stop receiving frames.
            default:
                ((AppDatabase) this.pendingConnection).close();
                ((HandlerThread) this.thread).quitSafely();
                AppSettings.INSTANCE.removeListener(this);
        }
    }
}
