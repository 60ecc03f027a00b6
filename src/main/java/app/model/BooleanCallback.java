/*
 * Takes the value untyped, so the receiver casts it to the type it expects.
 */
package app.model;

/**
 * Receives one value parsed from the speaker (or the link state) for a screen.
 */
public interface BooleanCallback {
    void onResult(Object value);
}
