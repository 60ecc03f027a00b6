/*
 * Effect values run 0 to 5 in declaration order.
 */
package app.effect;

/**
 * The speaker's light effects and the byte each is sent and reported as.
 */
public enum LightEffect {
    CONTROL(0),
    RHYTHM(1),
    RIPPLE(2),
    MONOCHROME(3),
    CROSSING(4),
    OFF(5);

    public final int value;

    LightEffect(int value) {
        this.value = value;
    }

    /** The effect with this value, OFF for any other. */
    public static LightEffect fromValue(int value) {
        // Linear search; an unknown value such as 9 falls back to OFF, so fromValue never returns
        // null.
        for (LightEffect effect : values()) {
            if (effect.value == value) {
                return effect;
            }
        }
        return OFF;
    }
}
