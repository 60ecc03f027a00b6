/*
 * Tracks saved speakers in a static map from classic Bluetooth address to DeviceInfo, plus a
 * static set of change listeners. BluetoothManager updates those entries and calls notifyListeners
 * when connections change. getMap reloads the map from the database, and the single INSTANCE
 * resolves its own address against it to report the BLE address and product.
 */
package app.device;

import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.database.entity.DeviceInfoEntity;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.ContextUtil;

import app.protocol.DeviceMode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class ConnectedDevice {

    public static final HashMap devicesByAddress = new HashMap();
    public static final HashSet listeners = new HashSet();
    /**
     * Declared after the map and set, so both exist when this constructor registers the instance
     * in BluetoothManager.devices.
     */
    public static final ConnectedDevice INSTANCE = new ConnectedDevice();
    /**
     * Key into devicesByAddress. It is not set here, and while it matches no entry, getBleMac and
     * getProduct return null.
     */
    public String address;

    public ConnectedDevice() {
        BluetoothManager deviceRegistry = BluetoothManager.INSTANCE;
        BluetoothManager.devices.add(this);
    }

    public static void addListener(DeviceListener deviceListener) {
        if (deviceListener == null) {
            return;
        }
        // A set, so adding the same listener twice keeps one entry; null is ignored.
        listeners.add(deviceListener);
    }

    public static DeviceInfo getDeviceInfo(String data) {
        return (DeviceInfo) devicesByAddress.get(data);
    }

    public static void notifyListeners(DeviceInfo deviceInfo) {
        // The DeviceInfo argument is not passed on, so listeners must read current state
        // themselves. The set's iterator fails if a listener adds or removes listeners during
        // onChanged.
        Iterator iterator = ConnectedDevice.listeners.iterator();
        while (iterator.hasNext()) {
            DeviceListener deviceListener = ((DeviceListener) iterator.next());
            deviceListener.onChanged();
        }
    }

    public static void removeListener(DeviceListener deviceListener) {

        if (deviceListener == null) {
            return;
        }

        ConnectedDevice.listeners.remove(deviceListener);

    }

    public final String getBleMac() {
        DeviceInfo deviceInfo = getDeviceInfo(address);
        if (deviceInfo == null) {
            return null;
        }
        return deviceInfo.getBleMac();
    }

    /**
     * Reads the saved speakers from the database into devicesByAddress (keyed by classic
     * address), keeping the speakers already there, whose live state the Bluetooth receiver may
     * change meanwhile (a new one is connected when its BLE or classic link is), and returns the map.
     */
    public final HashMap getMap() {
        AppDatabase database = AppDatabase.open(ContextUtil.getAppContext());
        try {
            // The new map is built outside the lock and copied in within one synchronized block,
            // so entries no longer in the database are dropped; a MAC listed twice keeps the later
            // row.
            HashMap loaded = new HashMap();
            for (DeviceInfoEntity entity : database.deviceInfoDao().getDeviceInfoList()) {
                DeviceInfo known = getDeviceInfo(entity.getMac());
                DeviceInfo info = known != null ? known : new DeviceInfo(entity);
                DeviceMode mode = DeviceMode.fromProductId(entity.getProductId());
                // An unknown product id leaves the name and images as DeviceInfo already has them.
                if (mode != null) {
                    info.setProductName(mode.getProductName());
                    info.setImageResId(mode.getImageResId());
                    info.setIconResId(mode.getIconResId());
                }
                if (known == null) {
                    info.setConnected(AppSettings.bleManager.isConnected(entity.getBleMac())
                            || BluetoothUtil.isConnectClassicBT(entity.getMac()));
                }
                loaded.put(entity.getMac(), info);
            }
            synchronized (devicesByAddress) {
                devicesByAddress.clear();
                devicesByAddress.putAll(loaded);
            }
            // Returns the shared map itself, so callers see later changes to it.
            return devicesByAddress;
        } finally {
            database.close();
        }
    }

    public final DeviceMode getProduct() {
        DeviceInfo deviceInfo = getDeviceInfo(address);
        return deviceInfo == null ? null : DeviceMode.fromProductId(deviceInfo.getProductId());
    }
}
