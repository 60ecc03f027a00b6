/*
 * A closed set of four audio sources built on OptionValue. The constants are the only instances,
 * fromValue maps an int back to one of them, and toString shows the label.
 */
package model;

import app.state.OptionValue;

/**
 * The speaker's audio source; value is the byte of command 12 and the source tab's index.
 */
public final class DeviceMode extends OptionValue {
    public static final DeviceMode BT = new DeviceMode(0, "BT");
    public static final DeviceMode USB = new DeviceMode(1, "USB");
    public static final DeviceMode TF = new DeviceMode(2, "TF");
    public static final DeviceMode AUX = new DeviceMode(3, "AUX");
    private static final DeviceMode[] VALUES = {BT, USB, TF, AUX};

    public final String label;

    private DeviceMode(int value, String label) {
        super(value);
        this.label = label;
    }

    public static DeviceMode[] values() {
        // Returns a copy, so callers cannot replace entries in the shared table that fromValue
        // scans.
        return VALUES.clone();
    }

    /** The source with this value, BT for any other. */
    public static DeviceMode fromValue(int value) {
        for (DeviceMode mode : VALUES) {
            if (mode.value == value) {
                return mode;
            }
        }
        // Unknown values fall back instead of failing: fromValue(2) is TF, while fromValue(7) or
        // fromValue(-1) is BT.
        return BT;
    }

    @Override
    public String toString() {
        return label;
    }
}
