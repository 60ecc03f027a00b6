package com.bumptech.glide;

/**
 * The speaker's command frames: 0xFE, command, flags, two length bytes (high first), payload,
 * then a two-byte checksum.
 */
public final class c_2 {
    private c_2() {
    }

    /** A query frame: the command with no payload. */
    public static byte[] E(byte command) {
        byte[] frame = new byte[]{-2, command, 0, 0, 0};
        byte[] checksum = k(frame, frame.length);
        return new byte[]{-2, command, 0, 0, 0, checksum[0], checksum[1]};
    }

    /** The checksum of the first length bytes: their unsigned sum, two bytes, high first. */
    public static byte[] k(byte[] frame, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += frame[i] & 0xFF;
        }
        return new byte[]{(byte) (sum >> 8), (byte) sum};
    }
}
