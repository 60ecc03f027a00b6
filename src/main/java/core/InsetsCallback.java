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
     * The sheet's inset state: the top inset (w), the bottom inset (v) and gesture inset (m), which
     * insets become padding (o bottom, p left, q right) or margins (s left, t right, u top).
     */
    public static final class Sheet {
        public int w;
        public int v;
        public int m;
        public boolean o;
        public boolean p;
        public boolean q;
        public boolean s;
        public boolean t;
        public boolean u;
        public int peekHeightUpdates;

        /** The sheet's peek height follows the new insets. */
        public void I() {
            peekHeightUpdates++;
        }
    }
}
