/*
 * Turns a boxed Integer into the text shown for it.
 */
package picker;

public interface ValueFormatter {
    String format(Integer value);
}
