/*
 * Switches the speaker's audio source when a source tab is tapped. It finds the DeviceMode whose
 * value equals the tab index and writes a checksummed frame carrying that value through the shared
 * BleManager.
 */
package app.ui.handlers;

import android.view.View;

import com.yscoco.lib.util.ByteUtil;
import app.device.AppSettings;
import app.device.BleManager;
import app.protocol.CommandFrame;
import app.viewmodel.DeviceStateViewModel;
import model.DeviceMode;

public final class DeviceModeClickListener implements View.OnClickListener {

    public final DeviceContext holder;
    public final int value;

    public DeviceModeClickListener(DeviceContext deviceContext, int value) {
        this.holder = deviceContext;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        DeviceStateViewModel viewModel = holder.activity.viewModel;
        // BT is the fallback when no DeviceMode has this value. A tab index of 99 with no matching
        // mode therefore sends BT.
        DeviceMode targetMode = DeviceMode.BT;
        for (DeviceMode mode : DeviceMode.values()) {
            if (mode.value == this.value) {
                targetMode = mode;
                break;
            }
        }
        // Throws NullPointerException here when protocolHandler is null, so no frame goes out.
        viewModel.protocolHandler.getClass();
        BleManager bleManager = AppSettings.bleManager;
        // Same frame layout as the power toggle in DeviceClickListener, but a different second
        // byte. The last byte is the chosen mode's value.
        byte[] outputPacket = new byte[]{-2, 12, 0, 0, 1, (byte) targetMode.value};
        bleManager.write(ByteUtil.mergeArrays(outputPacket, CommandFrame.checksum(outputPacket, 6)));
    }
}
