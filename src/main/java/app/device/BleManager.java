/*
 * Runs the speaker link as a small state machine on the main thread. connect opens a GATT link,
 * onLinkChanged marks it connected and starts discovery, and discovery turns on notifications and
 * then reports onBleConnected; a drop schedules a reconnect. Every method reads the shared gatt
 * and connected fields, and any callback from a link other than the current gatt is closed and
 * ignored. GATT callbacks arrive off the main thread, so each one posts its work to handler before
 * it touches that state or the listeners.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import app.protocol.BleScanEvent;

import com.dalravik.yeahbox.data.BleAdvMsg;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

/**
 * The BLE side of the speakers: scanning, one GATT link at a time, command frames written to the
 * speaker and the frames it notifies handed to every listener. Listener calls run on the main
 * thread.
 */
public final class BleManager {

    /**
     * The speaker's service with its write and notify characteristics; 2902 is the standard client
     * configuration descriptor that switches notifications on.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** A dropped link is tried again after this long. */
    public static final long RECONNECT_DELAY_MS = 3000L;

    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public BluetoothLeScanner scanner;
    /**
     * Bound to the main looper, so posted callbacks, the scan timeout and reconnects all run on
     * the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BleScanTimeoutTask stopScanTask = new BleScanTimeoutTask(this);
    public boolean scanning;
    public final HashSet<BleScanListener> listeners = new HashSet<>();
    public BluetoothGatt gatt;
    public boolean connected;
    /**
     * Pending reconnect runnables by device address, so connect or cancelReconnect can remove one
     * before it fires.
     */
    private final HashMap<String, Runnable> reconnects = new HashMap<>();

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Records that BleAdvMsg.parse rejects are dropped, so listeners see only
            // advertisements it recognises.
            BleAdvMsg msg = BleAdvMsg.parse(result.getScanRecord());
            if (msg == null) {
                return;
            }
            for (BleScanListener listener : snapshot()) {
                listener.onBleDiscovery(result.getDevice(), msg);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Posted rather than handled here because this runs on a Bluetooth thread and
            // onLinkChanged reads and writes gatt and connected.
            handler.post(() -> onLinkChanged(g, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            // A speaker without the service or the notify characteristic cannot be used, so the
            // link is dropped through lose; no reconnect is scheduled on this path.
            if (notify == null) {
                handler.post(() -> lose(g));
                return;
            }
            // Enabling notification locally is not enough: writing ENABLE_NOTIFICATION_VALUE to
            // the descriptor asks the speaker to send notifications. Without the descriptor, only
            // the local switch is set.
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CONFIG_DESCRIPTOR_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(descriptor);
            }
            handler.post(() -> {
                for (BleScanListener listener : snapshot()) {
                    listener.onBleConnected(g.getDevice());
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value == null) {
                return;
            }
            // Copied so the posted task keeps the bytes of this notification even if the
            // characteristic's value changes before the task runs.
            byte[] data = value.clone();
            handler.post(() -> {
                for (BleScanListener listener : snapshot()) {
                    listener.onDataReceived(data);
                }
            });
        }
    };

    /**
     * Listeners are called over a copy, so one may add or remove listeners inside its callback
     * without breaking the loop.
     */
    private ArrayList<BleScanListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public void addListener(BleScanListener listener) {
        // A null listener is ignored, and adding the same listener twice has no effect because
        // listeners is a set.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(BleScanListener listener) {
        listeners.remove(listener);
    }

    public void removeCallback(BleScanListener listener) {
        removeListener(listener);
    }

    /** A scan is already running: restart its time and tell listeners it runs. */
    public void handleScanInProgress() {
        // Removing the old timeout first leaves only one pending, so the scan ends 60 seconds
        // after the latest call rather than the first.
        handler.removeCallbacks(stopScanTask);
        handler.postDelayed(stopScanTask, 60000L);
        for (BleScanListener listener : snapshot()) {
            listener.onStateChanged(BleScanEvent.BLE_SCAN_START);
        }
    }

    public void stopScan() {
        // The timeout is cancelled even when no scan runs; listeners hear BLE_SCAN_STOP only when
        // one was running, so a second call does nothing more.
        handler.removeCallbacks(stopScanTask);
        if (!scanning) {
            return;
        }
        scanning = false;
        LogUtil.info("BleManager", "stopScan");
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        for (BleScanListener listener : snapshot()) {
            listener.onStateChanged(BleScanEvent.BLE_SCAN_STOP);
        }
    }

    /** Opens the GATT link to device, closing any other first. Null is ignored. */
    public void connect(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // An explicit connect replaces any automatic retry pending for this address.
        cancelReconnect(device.getAddress());
        if (gatt != null) {
            // A live link to the same device is kept. Otherwise the old gatt is closed, and any
            // callback it still delivers fails the g != gatt check in onLinkChanged.
            if (device.getAddress().equals(gatt.getDevice().getAddress()) && connected) {
                return;
            }
            gatt.close();
        }
        // connected stays false until onLinkChanged sees STATE_CONNECTED for the new gatt, so
        // write refuses frames until then.
        connected = false;
        LogUtil.info("BleManager", "connect " + device.getAddress());
        // autoConnect false asks for a direct connection, and TRANSPORT_LE makes it use BLE even
        // on a dual-mode device.
        gatt = device.connectGatt(ContextUtil.getAppContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public boolean isConnected(String mac) {
        // True only for the current gatt's device once its link is up; a null mac gives false.
        return mac != null && gatt != null && connected && mac.equals(gatt.getDevice().getAddress());
    }

    public void disconnect(String mac) {
        if (gatt == null || !gatt.getDevice().getAddress().equals(mac)) {
            return;
        }
        // gatt is cleared before disconnect so the resulting callback fails the g != gatt check in
        // onLinkChanged, and no reconnect is scheduled for it.
        BluetoothGatt closing = gatt;
        gatt = null;
        connected = false;
        closing.disconnect();
        closing.close();
    }

    public void cancelReconnect(String mac) {
        Runnable pending = reconnects.remove(mac);
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
    }

    /** Writes one command frame to the connected speaker; false when there is none. */
    public boolean write(byte[] frame) {
        // Read once into a local, so the checks and the write use the same link.
        BluetoothGatt g = gatt;
        if (g == null || !connected) {
            return false;
        }
        BluetoothGattService service = g.getService(SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(frame);
        // True means the stack accepted the write, not that the speaker received it.
        return g.writeCharacteristic(characteristic);
    }

    public boolean send(byte[] frame) {
        return write(frame);
    }

    private void onLinkChanged(BluetoothGatt g, int newState) {
        // Callbacks from a link that is no longer gatt, because connect replaced it or disconnect
        // or lose cleared it, are closed and never reach listeners.
        if (g != gatt) {
            g.close();
            return;
        }
        BluetoothDevice device = g.getDevice();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connected = true;
            // The connected step continues in onServicesDiscovered, which turns on notifications
            // and then reports onBleConnected.
            g.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            lose(g);
            // lose has already cleared gatt. The retry reconnects the same device after
            // RECONNECT_DELAY_MS unless connect or cancelReconnect removes it first.
            Runnable retry = () -> {
                reconnects.remove(device.getAddress());
                connect(device);
            };
            reconnects.put(device.getAddress(), retry);
            handler.postDelayed(retry, RECONNECT_DELAY_MS);
        }
        // Listeners hear every state of the current link, intermediate ones included, and only
        // after the fields above are updated.
        for (BleScanListener listener : snapshot()) {
            listener.onConnectionChange(device, newState);
        }
    }

    private void lose(BluetoothGatt g) {
        // Decided before gatt changes: only the current link is forgotten, but connected is
        // cleared and listeners are told in either case.
        boolean wasOurs = g == gatt;
        connected = false;
        if (wasOurs) {
            gatt = null;
        }
        g.close();
        for (BleScanListener listener : snapshot()) {
            listener.onDeviceLost(g.getDevice());
        }
    }
}
