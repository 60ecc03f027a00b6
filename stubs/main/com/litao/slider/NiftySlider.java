// Stand-in for the NiftySlider library (com.litao.slider), which no registry serves: a
// horizontal slider from 0 to valueTo in whole steps, with the change hook the app sets.
package com.litao.slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

public class NiftySlider extends SeekBar {
    private Function1<NiftySlider, Object> changeListener;

    public NiftySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && changeListener != null) {
                    changeListener.invoke(NiftySlider.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public float getValue() {
        return getProgress();
    }

    public void setValue(float value) {
        setProgress(Math.round(value));
    }

    public void setValueTo(float valueTo) {
        setMax(Math.round(valueTo));
    }

    public void setThumbIcon(Drawable icon) {
        setThumb(icon);
    }

    /** The hook run after the user moves the slider. */
    public void setOnValueChangeListener(Function1<NiftySlider, Object> listener) {
        changeListener = listener;
    }
}
