/*
 * Keeps one final reference per view of the light screen, filled once in the constructor; getRoot
 * returns the top ConstraintLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalravik.yeahbox.ui.weight.RadioGridLayout;
import com.hjq.shape.view.ShapeView;
import top.defaults.colorpicker.ColorPickerView;

import binding.ActivityBinding;

/**
 * View binding of activity_light: the colour picker and fixed-colour images, the effect buttons, back.
 */
public final class LightBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ColorPickerView colorPicker;
    public final ShapeView colorPickerBg;
    public final ImageView imgNoteditColor;
    public final ImageView imgNoteditColorBg;
    public final ImageView ivBack;
    public final RadioGridLayout radioLayout;
    public final RadioButton rbBreathing;
    public final RadioButton rbClose;
    public final RadioButton rbCross;
    public final RadioButton rbRemoteControl;
    public final RadioButton rbRhythm;
    public final RadioButton rbRipple;
    public final ShapeView selectColorView;
    public final ShapeView showColorBg;

    /**
     * Fifteen positional arguments in field order. Six RadioButtons, three ImageViews and three
     * ShapeViews share types, so swapping two of one type compiles but wires the wrong view, for
     * example rbClose given where rbRipple goes.
     */
    public LightBinding(ConstraintLayout rootView, ColorPickerView colorPicker, ShapeView colorPickerBg, ImageView imgNoteditColor, ImageView imgNoteditColorBg, ImageView ivBack, RadioGridLayout radioLayout, RadioButton rbBreathing, RadioButton rbClose, RadioButton rbCross, RadioButton rbRemoteControl, RadioButton rbRhythm, RadioButton rbRipple, ShapeView selectColorView, ShapeView showColorBg) {
        this.rootView = rootView;
        this.colorPicker = colorPicker;
        this.colorPickerBg = colorPickerBg;
        this.imgNoteditColor = imgNoteditColor;
        this.imgNoteditColorBg = imgNoteditColorBg;
        this.ivBack = ivBack;
        this.radioLayout = radioLayout;
        this.rbBreathing = rbBreathing;
        this.rbClose = rbClose;
        this.rbCross = rbCross;
        this.rbRemoteControl = rbRemoteControl;
        this.rbRhythm = rbRhythm;
        this.rbRipple = rbRipple;
        this.selectColorView = selectColorView;
        this.showColorBg = showColorBg;
    }

    /**
     * Returns rootView, the outermost view of the layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
