/*
 * Measures a bitmap's memory as the size of its allocated pixel buffer.
 */
package util;

import android.graphics.Bitmap;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** The bytes the bitmap's pixels take. */
    public static int byteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
