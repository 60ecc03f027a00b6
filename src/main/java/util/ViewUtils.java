/*
 * Makes a FrameLayout ready to host a page: a freshly generated id tells it apart from other
 * views, and disabled saving keeps its state out of the hierarchy's saved state. The constructor
 * only stores kind and flags.
 */
package util;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Prepares host views for pages.
 */
public final class ViewUtils {
    public final int kind;
    public final int flags;

    public ViewUtils(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    /** Gives the container an id of its own and keeps its state out of the parent's. */
    public static void setupView(FrameLayout container) {
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
    }
}
