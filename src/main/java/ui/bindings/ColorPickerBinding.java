/*
 * Holds the views of a color-choosing screen: a color picker view, shape backgrounds, image views,
 * a back icon, a RecyclerView and two more shape views. The constructor stores each argument
 * unchanged, and getRoot returns the root layout for display. Nothing here wires listeners, so
 * behavior comes from whatever code uses the fields.
 */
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
    public final ColorPickerView colorPicker;
    public final ShapeView colorPickerBg;
    public final ImageView imgNoteditColor;
    public final ImageView imgNoteditColorBg;
    public final ImageView ivBack;
    public final RecyclerView rvLight;
    public final ShapeView colorView;
    public final ShapeView showColorBg;

    /**
     * Parameter order matches the field order, so the two trailing ShapeView arguments must be
     * colorView and then showColorBg.
     */
    public ColorPickerBinding(ConstraintLayout root, ColorPickerView colorPicker,
                               ShapeView colorPickerBg,
                               ImageView imgNoteditColor, ImageView imgNoteditColorBg,
                               ImageView ivBack, RecyclerView rvLight,
                               ShapeView colorView, ShapeView showColorBg) {
        rootView = root;
        this.colorPicker = colorPicker;
        this.colorPickerBg = colorPickerBg;
        this.imgNoteditColor = imgNoteditColor;
        this.imgNoteditColorBg = imgNoteditColorBg;
        this.ivBack = ivBack;
        this.rvLight = rvLight;
        this.colorView = colorView;
        this.showColorBg = showColorBg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
