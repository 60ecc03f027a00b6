package buffer;

import java.nio.ByteBuffer;

public final class BufferUtil {
    private BufferUtil() {
    }

    /** Moves the buffer back to its start, for the next reader. */
    public static void rewind(ByteBuffer buffer) {
        buffer.rewind();
    }
}
