/*
 * Closes the light screen on a click with index 0, and every other index ignores the click.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.ui.activity.LightActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int index;
    public final LightActivity activity;

    public FinishClickListener(LightActivity lightActivity, int i) {
        this.index = i;
        this.activity = lightActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        LightActivity lightActivity = this.activity;
        switch (i) {
            case 0:
                // finish removes the activity from the back stack, so the previous screen comes
                // back into view.
                lightActivity.finish();
                return;
            default:
                return;
        }
    }
}
