// Stand-in for the ShapeView library (com.hjq.shape), which no registry serves: views whose
// background is a solid shape built by ShapeDrawableBuilder; only the members this app uses.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    public int fillColor;
    public int[] gradientColors;
    public float radius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** Paints the view's background from the current fill (or gradient) and radius. */
    public void apply() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (gradientColors != null) {
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(fillColor);
        }
        view.setBackground(drawable);
    }
}
