/*
 * Builds fixed-format command frames and computes their 16-bit additive checksum.
 */
package app.protocol;

/**
 * The speaker's command frames: 0xFE, command, flags, two length bytes (high first), payload,
 * then a two-byte checksum.
 */
public final class CommandFrame {
    private CommandFrame() {
    }

    /** A query frame: the command with no payload. */
    public static byte[] query(byte command) {
        // -2 is 0xFE as a signed byte. For command 0x05 the header sums to 254 + 5 = 259 = 0x0103,
        // so the frame is FE 05 00 00 00 01 03.
        byte[] frame = new byte[]{-2, command, 0, 0, 0};
        byte[] checksum = checksum(frame, frame.length);
        return new byte[]{-2, command, 0, 0, 0, checksum[0], checksum[1]};
    }

    /** The checksum of the first length bytes: their unsigned sum, two bytes, high first. */
    public static byte[] checksum(byte[] frame, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += frame[i] & 0xFF;
        }
        // Only the low 16 bits of the sum are kept, and any carry beyond them is dropped.
        return new byte[]{(byte) (sum >> 8), (byte) sum};
    }
}
