/*
 * Base for one-byte speaker settings. The protected constructor limits creation to subclasses and
 * this package.
 */
package app.state;

/**
 * A setting the speaker reports and takes as one byte.
 */
public class OptionValue {
    public final int value;

    protected OptionValue(int value) {
        this.value = value;
    }
}
