/*
 * Parses an EQ payload into its unsigned preset byte and up to ten unsigned band values.
 */
package app.protocol;

/**
 * The speaker's EQ (command 2): the preset byte (EqPreset.index), then the ten band values.
 */
public final class EqState {
    public final int preset;
    public final int[] values = new int[10];

    public EqState(byte[] payload) {
        preset = payload[0] & 0xFF;
        // Stops when either the payload or the ten slots run out. A 6-byte payload fills
        // values[0..4] and leaves the rest 0, and an empty payload fails at payload[0].
        for (int i = 0; i < values.length && i + 1 < payload.length; i++) {
            values[i] = payload[i + 1] & 0xFF;
        }
    }
}
