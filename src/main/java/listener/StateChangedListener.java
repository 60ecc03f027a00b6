/*
 * Forwards a switch's flips to the device activity's view model. It gets PowerState.On when the
 * switch turns on and PowerState.OFF when it turns off; the view argument is not read.
 */
package listener;

import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.github.iielse.switchbutton.SwitchView;

import model.PowerState;

/**
 * Kind 12: the TWS switch; the speaker's answer sets the switch.
 */
public final class StateChangedListener implements SwitchView.OnStateChangedListener {
    public final int kind;
    public final DeviceActivity activity;

    public StateChangedListener(int kind, DeviceActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void toggleToOn(SwitchView view) {
        activity.viewModel.setMode(PowerState.On);
    }

    @Override
    public void toggleToOff(SwitchView view) {
        activity.viewModel.setMode(PowerState.OFF);
    }
}
