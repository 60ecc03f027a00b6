package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.litao.slider.NiftySlider;

public final class SliderPanelBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final NiftySlider sliderBlue;
    public final NiftySlider sliderGreen;
    public final NiftySlider sliderLight;
    public final NiftySlider sliderRed;
    public final ImageView swatchColor;
    public final TextView txtValueBlue;
    public final TextView txtValueGreen;
    public final TextView txtValueLight;
    public final TextView txtValueRed;

    /**
     * Order is the swatch, then sliders red, green, blue and light, then value texts in the same
     * colour order. Sliders share one type and texts another, so a swapped argument compiles.
     */
    public SliderPanelBinding(ConstraintLayout root, ImageView swatchColor,
                               NiftySlider sliderRed, NiftySlider sliderGreen,
                               NiftySlider sliderBlue, NiftySlider sliderLight,
                               TextView txtValueRed, TextView txtValueGreen,
                               TextView txtValueBlue, TextView txtValueLight) {
        rootView = root;
        this.swatchColor = swatchColor;
        this.sliderRed = sliderRed;
        this.sliderGreen = sliderGreen;
        this.sliderBlue = sliderBlue;
        this.sliderLight = sliderLight;
        this.txtValueRed = txtValueRed;
        this.txtValueGreen = txtValueGreen;
        this.txtValueBlue = txtValueBlue;
        this.txtValueLight = txtValueLight;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
