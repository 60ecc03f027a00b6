package ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ActivityBinding;

import com.hjq.shape.view.ShapeView;

import top.defaults.colorpicker.ColorPickerView;

public final class ColorPickerBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ColorPickerView colorPickerView;
    public final ImageView colorPreview;
    public final ShapeView selectorColorPreview;

    /**
     * Only the root, picker, colorPreview and selectorColorPreview are stored. The other arguments
     * are accepted but no field exposes them.
     */
    public ColorPickerBinding(ConstraintLayout root, ColorPickerView colorPickerView,
                               ShapeView recyclerViewDivider,
                               ImageView selectorOpacity, ImageView selectorSaturation,
                               ImageView colorPreview, RecyclerView recyclerViewSuggestions,
                               ShapeView selectorColorPreview, ShapeView imgPreview) {
        rootView = root;
        this.colorPickerView = colorPickerView;
        this.colorPreview = colorPreview;
        this.selectorColorPreview = selectorColorPreview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
