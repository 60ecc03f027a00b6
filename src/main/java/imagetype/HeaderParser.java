/*
 * Image-type parsing on a ByteBuffer of the image's leading bytes, returning Glide's ImageType.
 */
package imagetype;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads an image's type from its first bytes.
 */
public interface HeaderParser {
    ImageHeaderParser.ImageType readType(ByteBuffer buffer) throws IOException;
}
