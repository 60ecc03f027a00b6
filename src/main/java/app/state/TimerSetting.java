/*
 * Stores the given int unchanged in value, with no checks of its own.
 */
package app.state;

/**
 * A sleep-timer choice and the byte it is sent as (command 15).
 */
public final class TimerSetting extends OptionValue {
    public TimerSetting(int value) {
        super(value);
    }
}
