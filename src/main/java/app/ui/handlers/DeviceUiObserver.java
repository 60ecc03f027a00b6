/*
 * Pushes device state from LiveData into DeviceActivity's views, one observer instance per
 * observed value, with the mode given at construction. It updates level text, name, the power
 * icon, volume, the selected source tab and two switches. The power value it stores in currentTab
 * is what DeviceClickListener later reads to decide which power state to send.
 */
package app.ui.handlers;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import model.DeviceMode;
import model.PowerState;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import ui.bindings.ActivityDeviceBinding;

public final class DeviceUiObserver implements Observer {

    public final int mode;
    public final DeviceActivity activity;

    public DeviceUiObserver(DeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean states = false;
        // Each mode expects its own payload type: 0 and 3 an Integer, 1 a String, 4 a DeviceMode,
        // 2 and the rest a PowerState. A mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                int percent = ((Integer) obj).intValue();
                final int DEFAULT_TAB = DeviceActivity.DEFAULT_TAB;
                ((ActivityDeviceBinding) activity.binding).percentText.setText(percent + "%");
                break;

            case 1:
                String name = (String) obj;
                final int DEFAULT_TAB2 = DeviceActivity.DEFAULT_TAB;
                ((ActivityDeviceBinding) activity.binding).nameText.setText(name);
                break;

            case 2:
                PowerState power = (PowerState) obj;
                final int DEFAULT_TAB3 = DeviceActivity.DEFAULT_TAB;
                activity.getClass();
                // DeviceClickListener reads this field to choose between OFF and On, so skipping
                // it would make the power button send a stale state.
                activity.currentTab = power.value;
                ((ActivityDeviceBinding) activity.binding).ivPause.setImageResource(power == PowerState.On ? R.mipmap.icon_palying_off : R.mipmap.icon_pause);
                break;

            case 3:
                Integer value = (Integer) obj;
                final int DEFAULT_TAB4 = DeviceActivity.DEFAULT_TAB;
                ((ActivityDeviceBinding) activity.binding).pbVolume.setProgress(value.intValue(), true);
                break;

            case 4:
                DeviceMode deviceMode = (DeviceMode) obj;
                final int DEFAULT_TAB5 = DeviceActivity.DEFAULT_TAB;
                activity.getClass();
                int modeValue = deviceMode.value;
                Log.i("DeviceMode", "updateDeviceUi: " + modeValue);
                // With no ViewPager calls feeding the navigator, both calls are made by hand.
                // onPageSelected moves the title highlight, and onPageScrolled with zero offset
                // places the indicator on that tab. Either call is skipped while no navigator is
                // set.
                IPagerNavigator modeHandle = ((ActivityDeviceBinding) activity.binding).magicIndicator.getNavigator();
                if (modeHandle != null) {
                    ((CommonNavigator) modeHandle).onPageSelected(modeValue);
                }
                IPagerNavigator modeHandle2 = ((ActivityDeviceBinding) activity.binding).magicIndicator.getNavigator();
                if (modeHandle2 != null) {
                    ((CommonNavigator) modeHandle2).onPageScrolled(modeValue, 0f, 0);
                    break;
                }
                break;

            case 5:
                PowerState leftState = (PowerState) obj;
                final int DEFAULT_TAB6 = DeviceActivity.DEFAULT_TAB;
                activity.getClass();
                int leftOn = leftState.value;
                ((ActivityDeviceBinding) activity.binding).switchBass.setOpened(leftOn == 1 ? true : states);
                break;

            default:
                PowerState rightState = (PowerState) obj;
                final int DEFAULT_TAB7 = DeviceActivity.DEFAULT_TAB;
                activity.getClass();
                int rightOn = rightState.value;
                ((ActivityDeviceBinding) activity.binding).switchTws.setOpened(rightOn == 1 ? true : states);
                break;
        }
    }
}
