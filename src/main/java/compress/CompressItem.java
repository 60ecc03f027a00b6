/*
 * Source of one image for compression: a fresh stream of its bytes and the name it reports.
 */
package compress;

import java.io.IOException;
import java.io.InputStream;

/**
 * One image waiting to be compressed.
 */
public interface CompressItem {
    InputStream open() throws IOException;

    /** Where the image comes from, as the caller named it. */
    String getPath();
}
