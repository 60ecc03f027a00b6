/*
 * Holder of an image that hands itself to a parser to get its ImageType.
 */
package imagetype;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Asks a parser for the type of the image it holds.
 */
public interface ImageTypeReader {
    ImageHeaderParser.ImageType parseImageType(HeaderParser parser) throws IOException;
}
