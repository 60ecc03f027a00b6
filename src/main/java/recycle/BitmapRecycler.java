/*
 * A single method for taking a bitmap that its caller gives up for reuse.
 */
package recycle;

import android.graphics.Bitmap;

/**
 * Takes back bitmaps for reuse.
 */
public interface BitmapRecycler {
    void put(Bitmap bitmap);
}
