/*
 * Holds the views of a panel with four NiftySlider controls and four TextViews paired with them by
 * name (bass, high pitch, mic and reverb), plus a back icon. The class only stores the views:
 * reading slider positions and updating the texts is left to its users. getRoot returns the root
 * layout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.litao.slider.NiftySlider;

public final class SliderPanelBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ImageView backIcon;
    public final NiftySlider bassSlider;
    public final NiftySlider highPitchSlider;
    public final NiftySlider micSlider;
    public final NiftySlider reverbSlider;
    public final TextView bassValueText;
    public final TextView highValueText;
    public final TextView micValueText;
    public final TextView reverbValueText;

    /**
     * All sliders come before all value texts, and each group runs bass, high, mic, reverb.
     * Arguments of the same type swapped by mistake still compile.
     */
    public SliderPanelBinding(ConstraintLayout root, ImageView backIcon,
                               NiftySlider bassSlider, NiftySlider highPitchSlider,
                               NiftySlider micSlider, NiftySlider reverbSlider,
                               TextView bassValueText, TextView highValueText,
                               TextView micValueText, TextView reverbValueText) {
        rootView = root;
        this.backIcon = backIcon;
        this.bassSlider = bassSlider;
        this.highPitchSlider = highPitchSlider;
        this.micSlider = micSlider;
        this.reverbSlider = reverbSlider;
        this.bassValueText = bassValueText;
        this.highValueText = highValueText;
        this.micValueText = micValueText;
        this.reverbValueText = reverbValueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
