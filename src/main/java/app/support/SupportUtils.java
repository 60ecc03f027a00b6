/*
 * Reports whether a view's resolved layout direction is right-to-left; any other direction gives
 * false.
 */
package app.support;

import android.view.View;

public final class SupportUtils {
    private SupportUtils() {
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
