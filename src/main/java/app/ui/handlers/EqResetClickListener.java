/*
 * On a click with index 0, resets the equalizer: all ten bands go back to one value and the chart
 * is redrawn. The new values then go to the view model twice, once with the current preset index
 * and once as a frame. Any other index does nothing.
 */
package app.ui.handlers;

import android.view.View;

import ui.bindings.EqBinding;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import app.viewmodel.DataViewModel;

public final class EqResetClickListener implements View.OnClickListener {
    public final int index;
    public final EqActivity activity;

    public EqResetClickListener(EqActivity eqActivity, int i) {
        this.index = i;
        this.activity = eqActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        switch (i) {
            case 0:
                // Reset every band to the middle value
                int[] defaultValues = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
                EqActivity eqActivity = this.activity;
                eqActivity.bandValues = defaultValues;
                ((EqBinding) eqActivity.binding).equalizer.setYVal(defaultValues);
                DataViewModel dataViewModel = eqActivity.viewModel;
                int presetIndex = eqActivity.currentPreset.index;
                // bandValues is replaced first, so both sends carry the reset values.
                // currentPreset must be non-null at this point.
                dataViewModel.sendValues(eqActivity.bandValues, presetIndex);
                eqActivity.viewModel.sendFrame(eqActivity.bandValues);
                return;
            default:
                return;
        }
    }
}
