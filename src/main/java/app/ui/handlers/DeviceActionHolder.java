/*
 * Holds both references unchanged from construction, and neither is checked for null.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;

/**
 * The device list waiting for a speaker (mac, its classic address) to connect.
 */
public final class DeviceActionHolder {
    public final DeviceListActivity activity;
    public final String mac;

    public DeviceActionHolder(DeviceListActivity activity, String mac) {
        this.activity = activity;
        this.mac = mac;
    }
}
