/*
 * Single-method interface that takes a HeaderParser and returns an int orientation.
 */
package codec;

import java.io.IOException;

/**
 * Reads an image's EXIF orientation through a header parser.
 */
public interface OrientationSource {
    int decode(HeaderParser source) throws IOException;
}
