/*
 * Wraps platform WindowInsets and turns the insets for a type mask into InsetValues, copying left,
 * top, right and bottom one by one.
 */
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.InsetValues;

/**
 * The insets a window hands a view, by type mask.
 */
public final class WindowInsetsWrapper {
    public final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new InsetValues(value.left, value.top, value.right, value.bottom);
    }

    /**
     * Reads the bottom of the combined system-bars mask, so it is zero when no system bar sits
     * along the bottom edge.
     */
    public int getBottomInset() {
        return getInsets(WindowInsets.Type.systemBars()).bottom;
    }
}
