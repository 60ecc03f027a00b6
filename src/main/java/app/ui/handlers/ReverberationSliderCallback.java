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
                int redValue = (int) niftySlider.getValue();
                activity.effectParams.red = redValue;
                ((SliderPanelBinding) activity.binding).redValueText.setText(String.valueOf(redValue));
                activity.viewModel.updateReverb(activity.effectParams);
                return;

            case 1:
                int greenValue = (int) niftySlider.getValue();
                activity.effectParams.green = greenValue;
                ((SliderPanelBinding) activity.binding).greenValueText.setText(String.valueOf(greenValue));
                activity.viewModel.updateReverb(activity.effectParams);
                return;

            case 2:
                int blueValue = (int) niftySlider.getValue();
                activity.effectParams.blue = blueValue;
                ((SliderPanelBinding) activity.binding).blueValueText.setText(String.valueOf(blueValue));
                activity.viewModel.updateReverb(activity.effectParams);
                return;

            default:
                int alphaValue = (int) niftySlider.getValue();
                activity.effectParams.alpha = alphaValue;
                ((SliderPanelBinding) activity.binding).alphaValueText.setText(String.valueOf(alphaValue));
                activity.viewModel.updateReverb(activity.effectParams);
                return;
        }
    }
}
