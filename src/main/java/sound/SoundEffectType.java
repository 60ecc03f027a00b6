/*
 * Maps each voice and room effect to its byte value, 0x10 to 0x16, and back. fromValue scans the
 * constants and returns null for any other value, for example an EffectType value such as 1.
 */
package sound;

/**
 * The voice and room effects the speaker keeps on (command 14), with the byte each is sent as.
 */
public enum SoundEffectType {
    original_sound(0x10), Male_God(0x11), goddess(0x12), Lori(0x13), ktv(0x14), studio(0x15), concert(0x16);

    public final int value;

    SoundEffectType(int value) {
        this.value = value;
    }

    public static SoundEffectType fromValue(int value) {
        for (SoundEffectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
