/*
 * Mirrors a scanning flag onto the scan screen: each new value starts or stops the scan icon's
 * rotation and shows or hides the scan tip.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import ui.bindings.DeviceScanBinding;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.yscoco.lib.util.AnimUtil;

public final class DeviceScanStateObserver implements Observer {
    public final DeviceScanActivity activity;

    public DeviceScanStateObserver(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a non-null Boolean, because a null would throw when unboxed.
        boolean scanning = (Boolean) obj;
        DeviceScanActivity deviceScanActivity = this.activity;
        if (scanning) {
            // The icon rotation and the tip change in the same step, so in both branches the two
            // stay in step.
            AnimUtil.startRotateAnimation(((DeviceScanBinding) deviceScanActivity.binding).scanIcon, 1.0F);
            ((DeviceScanBinding) deviceScanActivity.binding).scanTip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift
            // when scanning stops.
            AnimUtil.stopAnimation(((DeviceScanBinding) deviceScanActivity.binding).scanIcon);
            ((DeviceScanBinding) deviceScanActivity.binding).scanTip.setVisibility(View.INVISIBLE);
        }
    }
}
