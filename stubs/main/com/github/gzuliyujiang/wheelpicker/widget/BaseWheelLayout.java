// Stand-in for the AndroidPicker wheel library (com.github.gzuliyujiang.wheelpicker), which no
// registry serves: wheels built on the platform NumberPicker, with the styling calls the app makes.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * These setters only store their values and restyle nothing, whereas the library's setters apply
 * to its wheel views.
 */
public class BaseWheelLayout extends LinearLayout {
    protected int visibleItemCount = 5;
    protected int textColor;
    protected int selectedTextColor;
    protected int textSize;
    protected int selectedTextSize;
    protected boolean selectedTextBold;
    protected boolean indicatorEnabled;
    protected boolean curtainEnabled;
    protected boolean atmosphericEnabled;
    protected int curtainColor;
    protected int curtainCorner;
    protected int curtainRadius;

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectedTextSize(int size) {
        selectedTextSize = size;
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
    }

    public void setCurtainRadius(int radius) {
        curtainRadius = radius;
    }
}
