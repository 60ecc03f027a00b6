/*
 * Reads an orientation value from an image header in a ByteBuffer, given a ByteArrayPool.
 */
package codec;

import java.io.IOException;
import java.nio.ByteBuffer;

import recycle.ByteArrayPool;

public interface HeaderParser {
    int readOrientation(ByteBuffer buffer, ByteArrayPool pool) throws IOException;
}
