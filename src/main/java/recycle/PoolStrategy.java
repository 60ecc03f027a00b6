/*
 * Groups lookup, storage, keying and sizing for a bitmap pool, so the pool changes how bitmaps
 * match by swapping the strategy.
 */
package recycle;

import android.graphics.Bitmap;

/**
 * How a bitmap pool keys and finds its bitmaps.
 */
public interface PoolStrategy {
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    Bitmap obtainBitmap();

    String getKey(int width, int height, Bitmap.Config config);

    String getKeyForBitmap(Bitmap bitmap);

    int getSize(Bitmap bitmap);
}
