/*
 * Checks one light mode button in the light screen's radio group, chosen by index.
 */
package app.ui.handlers;

import ui.bindings.LightBinding;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.LightActivity;

public final class LightModeRunnable implements Runnable {
    public final int index;
    public final LightActivity activity;

    public LightModeRunnable(LightActivity lightActivity, int i) {
        this.index = i;
        this.activity = lightActivity;
    }

    @Override
    public final void run() {
        int i = this.index;
        LightActivity lightActivity = this.activity;
        // Indices 0 to 4 select close, remote control, rhythm, cross and ripple, and any other
        // index falls through to breathing. RadioGroup.check clears the previous button and
        // notifies any checked-change listener on the group, as a tap would.
        switch (i) {
            case 0:
                ((LightBinding) lightActivity.binding).radioLayout.check(R.id.rb_close);
                return;
            case 1:
                ((LightBinding) lightActivity.binding).radioLayout.check(R.id.rb_remote_control);
                return;
            case 2:
                ((LightBinding) lightActivity.binding).radioLayout.check(R.id.rb_rhythm);
                return;
            case 3:
                ((LightBinding) lightActivity.binding).radioLayout.check(R.id.rb_cross);
                return;
            case 4:
                ((LightBinding) lightActivity.binding).radioLayout.check(R.id.rb_ripple);
                return;
            default:
                ((LightBinding) lightActivity.binding).radioLayout.check(R.id.rb_breathing);
                return;
        }
    }
}
