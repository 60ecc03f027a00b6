/*
 * Carries an untyped handle to the operation a fragment animation runs for.
 */
package animation;

/**
 * What a fragment animation runs on behalf of.
 */
public final class AnimationOperation {
    public final Object operation;

    public AnimationOperation(Object operation) {
        this.operation = operation;
    }
}
