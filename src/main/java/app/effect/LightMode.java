/*
 * Two modes and the integer each maps to.
 */
package app.effect;

/**
 * How the light runs: by itself, or following the music.
 */
public enum LightMode {
    AUTO(0),
    MUSIC(1);

    public final int value;

    LightMode(int value) {
        this.value = value;
    }

    public static LightMode fromValue(int value) {
        // Only 1 is MUSIC; 0 and any other value, such as 7, give AUTO.
        return value == 1 ? MUSIC : AUTO;
    }
}
