/*
 * Sequential reads of an image header: unsigned shorts, single bytes, filled buffers and skips.
 */
package header;

import java.io.IOException;

/**
 * Reads an image header from a stream, byte by byte.
 */
public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    int readFully(byte[] buffer, int byteCount) throws IOException;

    long skipBytes(long count) throws IOException;
}
