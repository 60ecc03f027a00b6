// Stand-in for the maker's utility library (com.yscoco.lib.util), not served by any registry:
// only the members this app calls, written from their callers.
package com.yscoco.lib.util;

public final class ByteUtil {
    private ByteUtil() {
    }

    /** Two bytes, high first, as an unsigned 16-bit value. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static byte[] mergeArrays(byte[]... arrays) {
        int length = 0;
        for (byte[] a : arrays) {
            length += a.length;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] a : arrays) {
            System.arraycopy(a, 0, out, at, a.length);
            at += a.length;
        }
        return out;
    }

    public static byte[] sliceByteArray(byte[] data, int start, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, start, out, 0, length);
        return out;
    }
}
