package androidx.fragment.app;

/**
 * A running fragment animation: b() tells it the animation ended.
 */
public final class g_2 {
    public boolean ended;
    public Runnable onEnd;

    public void b() {
        ended = true;
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
