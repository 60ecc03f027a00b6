/*
 * Two calls that share one CodecOptions: write a resource to a file, and report an image type.
 */
package codec;

import java.io.File;

/**
 * Writes a decoded resource to a file.
 */
public interface ResultEncoder {
    boolean encodeResource(Object resource, File file, CodecOptions options);

    int getImageType(CodecOptions options);
}
