// Stand-in for the ShapeView library (com.hjq.shape), which no registry serves: views whose
// background is a solid shape built by ShapeDrawableBuilder; only the members this app uses.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {
    private final ShapeDrawableBuilder builder = new ShapeDrawableBuilder(this);

    /**
     * XML shape attributes are ignored, and the background changes only when the builder's apply
     * is called; ShapeView itself draws it from those attributes on creation.
     */
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return builder;
    }
}
