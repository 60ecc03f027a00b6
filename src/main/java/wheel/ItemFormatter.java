/*
 * Maps one wheel value, of any type, to the text shown for it.
 */
package wheel;

/**
 * The text a wheel shows for one value.
 */
public interface ItemFormatter {
    String formatTime(Object value);
}
