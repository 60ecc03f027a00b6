/*
 * Routes taps on DeviceActivity's controls, one listener instance per control, by the mode given
 * at construction. Most modes open another screen or close this one. One asks before powering off,
 * one toggles power by writing a frame straight to the shared BleManager, and two send a single
 * command byte through the view model.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.LightActivity;
import com.dalravik.yeahbox.ui.activity.ReverberationActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;
import com.yscoco.lib.util.ByteUtil;
import app.device.AppSettings;
import app.device.BleManager;
import app.multi.Dispatcher;
import app.protocol.CommandFrame;
import app.viewmodel.DeviceStateViewModel;
import dialog.CommonDialog;
import model.PowerState;

public final class DeviceClickListener implements View.OnClickListener {

    public final int mode;
    public final DeviceActivity activity;

    public DeviceClickListener(DeviceActivity deviceActivity, int mode) {
        this.mode = mode;
        this.activity = deviceActivity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 closes the screen, 1 opens reverb, 2 sound effects, 4 light, 5 EQ, 3 shows the
        // power-off prompt, 6 toggles power, 7 sends byte 7, and anything else sends byte 6.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.openActivity(ReverberationActivity.class);
                break;
            case 2:
                activity.openActivity(SoundEffectsActivity.class);
                break;
            case 3:
                CommonDialog dialog = activity.stateHelper;
                // The dialog is one shared instance, so a second tap while it is attached is
                // ignored rather than showing it again.
                if (!dialog.isAdded()) {
                    dialog.iconRes = 0;
                    dialog.cancelVisible = true;
                    dialog.title = activity.getString(R.string.tips);
                    dialog.message = activity.getString(R.string.off_device);
                    dialog.callback = new Dispatcher(13, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                    break;
                }
                break;
            case 4:
                activity.openActivity(LightActivity.class);
                break;
            case 5:
                activity.openActivity(EqActivity.class);
                break;
            case 6:
                DeviceStateViewModel viewModel = activity.viewModel;
                // DeviceUiObserver stores the last reported PowerState value in currentTab. A last
                // value of 1 therefore sends OFF, and any other value sends On.
                PowerState state = activity.currentTab == 1 ? PowerState.OFF : PowerState.On;
                // getClass() throws NullPointerException when protocolHandler is null, which stops
                // the click before anything is written.
                viewModel.protocolHandler.getClass();
                BleManager bleManager = AppSettings.bleManager;
                // The six-byte frame ends with the requested state's value.
                // CommandFrame.checksum's result for it is appended by ByteUtil.mergeArrays before
                // the write.
                byte[] outputPacket = new byte[]{-2, 8, 0, 0, 1, (byte) state.value};
                bleManager.write(ByteUtil.mergeArrays(outputPacket, CommandFrame.checksum(outputPacket, 6)));
                break;
            case 7:
                activity.viewModel.sendByteCommand((byte) 7);
                break;
            default:
                activity.viewModel.sendByteCommand((byte) 6);
                break;
        }
    }
}
