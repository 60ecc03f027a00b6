/*
 * Plain holders for a bottom sheet's inset handling. InsetsCallback keeps the behavior object and
 * the gesture-insets switch, and Sheet keeps the values and flags the insets are applied with.
 */
package core;

/**
 * A bottom sheet's inset handling: its settings (behavior) and whether gesture insets count.
 */
public final class InsetsCallback {
    public final Object behavior;
    public final boolean handleGestureInsets;

    public InsetsCallback(Object behavior, boolean handleGestureInsets) {
        this.behavior = behavior;
        this.handleGestureInsets = handleGestureInsets;
    }

    /**
     * The sheet's inset state: the top, bottom and gesture insets, and which insets become padding
     * (bottom, left, right) or margins (left, right, top).
     */
    public static final class Sheet {
        public int insetTop;
        public int insetBottom;
        public int gestureInsetBottom;
        public boolean paddingBottomSystemWindowInsets;
        public boolean paddingLeftSystemWindowInsets;
        public boolean paddingRightSystemWindowInsets;
        public boolean marginLeftSystemWindowInsets;
        public boolean marginRightSystemWindowInsets;
        public boolean marginTopSystemWindowInsets;
        /**
         * Counts calls to updatePeekHeight, which only increments it.
         */
        public int peekHeightUpdates;

        /** The sheet's peek height follows the new insets. */
        public void updatePeekHeight() {
            peekHeightUpdates++;
        }
    }
}
