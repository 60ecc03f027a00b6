/*
 * Serves two kinds of seek bar, chosen by mode. Mode 0 is DeviceActivity's volume bar, which
 * writes one volume frame to the shared BleManager when the drag ends. Any other mode is
 * PlayerActivity's position bar, which updates the time label and seeks the MediaPlayer while the
 * user drags.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.yscoco.lib.util.ByteUtil;
import app.device.AppSettings;
import app.protocol.CommandFrame;
import app.viewmodel.DeviceStateViewModel;
import formatting.TimeFormatter;
import player.PlayerActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    /**
     * The target must be a DeviceActivity for mode 0 and a PlayerActivity for any other mode, or
     * the casts throw ClassCastException.
     */
    public final Object target;

    public SeekBarListener(int seekerType, Object target) {
        this.mode = seekerType;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                break;
            default:
                // Progress changes made from code, such as playback position updates, are ignored
                // here; only user drags move the label or seek.
                if (fromUser) {
                    seekBar.setProgress(progress);
                    PlayerActivity playerActivity = (PlayerActivity) target;
                    playerActivity.getClass();
                    String timeProgress = TimeFormatter.format(progress);
                    playerActivity.timeText.setText(timeProgress);
                    // The label always follows the drag, but the player only seeks while it is
                    // playing.
                    if (playerActivity.isPlaying()) {
                        playerActivity.mediaPlayer.seekTo(seekBar.getProgress());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                DeviceStateViewModel viewModel = ((DeviceActivity) target).viewModel;
                int progress = seekBar.getProgress();
                viewModel.protocolHandler.getClass();
                // Writing only when tracking stops sends one frame per drag instead of one per
                // step. The (byte) cast keeps the low 8 bits, so a progress of 200 goes out as
                // -56.
                AppSettings.bleManager.write(ByteUtil.mergeArrays(new byte[]{-2, 5, 0, 0, 1, (byte) progress}, CommandFrame.checksum(new byte[]{-2, 5, 0, 0, 1, (byte) progress}, 6)));
                break;
            default:
                break;
        }
    }
}
