/*
 * Options live in one public, mutable HashMap, which is not synchronized.
 */
package codec;

import java.util.HashMap;

/**
 * Options of an encode or decode, by name.
 */
public final class CodecOptions {
    public final HashMap<String, Object> values = new HashMap<>();
}
