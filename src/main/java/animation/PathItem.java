/*
 * Holds one animation path item: whether it is hidden, and three values that are read live.
 */
package animation;

/** A trim-path item of an animation: hidden or not, and its animated scale and rotation values. */
public final class PathItem {
    /** One animated value, read at the current frame. */
    public interface Value {
        /**
         * Read on every call, so callers get the value of the frame being drawn at that moment.
         */
        float value();
    }

    public final boolean hidden;
    public final Value scaleX;
    public final Value scaleY;
    public final Value rotation;

    public PathItem(boolean hidden, Value scaleX, Value scaleY, Value rotation) {
        this.hidden = hidden;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }
}
