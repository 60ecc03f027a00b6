package util;

import java.nio.ByteBuffer;

public final class BufferUtils {
    private BufferUtils() {
    }

    public static void rewind(ByteBuffer buffer) {
        buffer.rewind();
    }
}
