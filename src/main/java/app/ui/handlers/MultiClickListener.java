/*
 * Closes whichever screen or dialog it was built with, choosing the target's type by index.
 * Indices 0 to 4 finish the device scan, equalizer, reverberation, sound effects and web
 * activities, and any other index dismisses an EditDialog.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.ReverberationActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;
import com.dalravik.yeahbox.ui.activity.WebActivity;
import dialog.EditDialog;

public final class MultiClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public MultiClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        // The target is stored as Object and cast in each branch, so a mismatched index and target
        // throws ClassCastException on click rather than at construction.
        switch (i) {
            case 0:
                DeviceScanActivity deviceScanActivity = (DeviceScanActivity) obj;
                deviceScanActivity.finish();
                return;
            case 1:
                EqActivity eqActivity = (EqActivity) obj;
                eqActivity.finish();
                return;
            case 2:
                ReverberationActivity reverberationActivity = (ReverberationActivity) obj;
                reverberationActivity.finish();
                return;
            case 3:
                SoundEffectsActivity soundEffectsActivity = (SoundEffectsActivity) obj;
                soundEffectsActivity.finish();
                return;
            case 4:
                ((WebActivity) obj).finish();
                return;
            default:
                EditDialog editDialog = (EditDialog) obj;
                editDialog.dismiss();
                return;
        }
    }
}
