/*
 * Applies ReverberationActivity's four sliders to the device. The slider library calls invoke with
 * the slider. The mode picks which effectParams field and which label the slider owns. The whole
 * effectParams object is then sent to the view model.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.ui.activity.ReverberationActivity;
import com.litao.slider.NiftySlider;
import kotlin.jvm.functions.Function1;
import ui.bindings.SliderPanelBinding;

public final class ReverberationSliderCallback implements Function1 {

    public final int mode;

    public final ReverberationActivity activity;

    public ReverberationSliderCallback(ReverberationActivity reverberationActivity, int mode) {
        this.mode = mode;
        this.activity = reverberationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                onSliderChanged((NiftySlider) obj);
                return null;
            case 1:
                onSliderChanged((NiftySlider) obj);
                return null;
            case 2:
                onSliderChanged((NiftySlider) obj);
                return null;
            default:
                onSliderChanged((NiftySlider) obj);
                return null;
        }
    }

    public final void onSliderChanged(NiftySlider niftySlider) {
        switch (mode) {
            case 0:
                // The float value is truncated toward zero, so 12.7 becomes 12 for both the stored
                // field and the label.
                int redValue = (int) niftySlider.getValue();
                activity.effectParams.level = redValue;
                ((SliderPanelBinding) activity.binding).bassValueText.setText(String.valueOf(redValue));
                // The whole parameter object is sent, so each send carries the current level,
                // roomSize, decay and damping together, not just the one that changed.
                activity.viewModel.sendSettings(activity.effectParams);
                return;

            case 1:
                int greenValue = (int) niftySlider.getValue();
                activity.effectParams.roomSize = greenValue;
                ((SliderPanelBinding) activity.binding).highValueText.setText(String.valueOf(greenValue));
                // Room size is shown on highValueText.
                activity.viewModel.sendSettings(activity.effectParams);
                return;

            case 2:
                int blueValue = (int) niftySlider.getValue();
                activity.effectParams.decay = blueValue;
                ((SliderPanelBinding) activity.binding).micValueText.setText(String.valueOf(blueValue));
                // Decay is shown on micValueText.
                activity.viewModel.sendSettings(activity.effectParams);
                return;

            default:
                int alphaValue = (int) niftySlider.getValue();
                activity.effectParams.damping = alphaValue;
                ((SliderPanelBinding) activity.binding).reverbValueText.setText(String.valueOf(alphaValue));
                // Damping, the default mode, is shown on reverbValueText.
                activity.viewModel.sendSettings(activity.effectParams);
                return;
        }
    }
}
