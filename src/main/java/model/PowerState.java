/*
 * Two-valued OptionValue, with OFF at 0 and On at 1; the private constructor keeps these the only
 * instances.
 */
package model;

import app.state.OptionValue;

/**
 * On or off: the play state, and the bass and TWS switches.
 */
public final class PowerState extends OptionValue {
    public static final PowerState OFF = new PowerState(0);
    public static final PowerState On = new PowerState(1);

    private PowerState(int value) {
        super(value);
    }

    public static PowerState fromValue(int value) {
        // Only 1 means on; 0, 2 and -1 all map to OFF.
        return value == 1 ? On : OFF;
    }
}
