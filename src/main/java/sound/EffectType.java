/*
 * Maps each one-shot effect to its byte value and back. fromValue scans all constants and returns
 * null for a value no constant has, for example 0 or 9.
 */
package sound;

/**
 * The sound effects the speaker plays once (command 14), with the byte each is sent as.
 */
public enum EffectType {
    Crow(1), scream(2), laugh(3), cheer(4), slap(5), thank(6), applause(7), click(8);

    public final int value;

    EffectType(int value) {
        this.value = value;
    }

    public static EffectType fromValue(int value) {
        for (EffectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
