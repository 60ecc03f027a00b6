package picker;

/**
 * Formats the hours of a time wheel.
 */
public interface TimeFormatter {
}
