/*
 * Shows or hides the equalizer chart of the EqActivity that an ActivityTask holds as its target.
 */
package app.ui.handlers;

import android.view.View;

import ui.bindings.EqBinding;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import task.ActivityTask;

public final class EqVisibilityRunnable implements Runnable {
    public final int index;
    public final ActivityTask host;

    public EqVisibilityRunnable(ActivityTask activityTask, int i) {
        this.index = i;
        this.host = activityTask;
    }

    @Override
    public final void run() {
        int i = this.index;
        ActivityTask activityTask = this.host;
        switch (i) {
            case 0:
                // Index 0 uses GONE, which also frees the chart's layout space, and any other
                // index makes the chart visible again. The task's target must be an EqActivity or
                // the cast throws.
                EqActivity eqActivity = (EqActivity) activityTask.target;
                ((EqBinding) eqActivity.binding).equalizer.setVisibility(View.GONE);
                return;
            default:
                EqActivity shownActivity = (EqActivity) activityTask.target;
                ((EqBinding) shownActivity.binding).equalizer.setVisibility(View.VISIBLE);
                return;
        }
    }
}
