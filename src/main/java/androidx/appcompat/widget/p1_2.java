package androidx.appcompat.widget;

/**
 * Marks a handler of a menu bar's events.
 */
public interface p1_2 {
}
