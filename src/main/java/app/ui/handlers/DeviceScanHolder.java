/*
 * Keeps a reference to the device scan activity in a single final field, set once at construction.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;

public final class DeviceScanHolder {
    public final DeviceScanActivity activity;

    public DeviceScanHolder(DeviceScanActivity deviceScanActivity, String str) {
        this.activity = deviceScanActivity;
    }
}
