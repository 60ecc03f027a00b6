// Stand-in for the AndroidPicker wheel library (com.github.gzuliyujiang.wheelpicker), which no
// registry serves: wheels built on the platform NumberPicker, with the styling calls the app makes.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class OptionWheelLayout extends BaseWheelLayout {
    private final NumberPicker wheel;

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The options shown, each as its text. */
    public void setData(List<?> data) {
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public void setDefaultPosition(int position) {
        wheel.setValue(position);
    }

    public int getSelectedPosition() {
        return wheel.getValue();
    }

    /**
     * Returns a platform NumberPicker, whereas the library returns its own WheelView.
     */
    public NumberPicker getWheelView() {
        return wheel;
    }
}
