// Stand-in for the ShapeView library (com.hjq.shape), which no registry serves: views whose
// background is a solid shape built by ShapeDrawableBuilder; only the members this app uses.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    /**
     * XML shape attributes are ignored here; the ShapeView library's own layout builds its
     * background from them.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
