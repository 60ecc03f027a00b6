/*
 * Marks the animation ended and then runs the optional end action. The flag is set first, so the
 * action already sees ended as true.
 */
package animation;

/**
 * A running fragment animation: completeSpecialEffect() tells it the animation ended.
 */
public final class AnimationInfo {
    public boolean ended;
    public Runnable onEnd;

    public void completeSpecialEffect() {
        ended = true;
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
