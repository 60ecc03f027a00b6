package app.support;

/**
 * What a photo selection is started from.
 */
public interface SelectionHost {
}
