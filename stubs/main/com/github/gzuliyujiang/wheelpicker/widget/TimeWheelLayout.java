// Stand-in for the AndroidPicker wheel library (com.github.gzuliyujiang.wheelpicker), which no
// registry serves: wheels built on the platform NumberPicker, with the styling calls the app makes.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TimeWheelLayout extends BaseWheelLayout {
    private boolean hour24 = true;

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeMode(boolean hour24) {
        this.hour24 = hour24;
    }

    /** Whether hours run 0 to 23 rather than 1 to 12. */
    public boolean is24HourMode() {
        return hour24;
    }
}
