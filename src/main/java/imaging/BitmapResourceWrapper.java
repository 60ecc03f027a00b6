/*
 * Pairs a bitmap with the BitmapRecycler it should go back to; both are fixed at construction.
 */
package imaging;

import android.graphics.Bitmap;

import recycle.BitmapRecycler;

/**
 * A bitmap and where it goes back when no longer needed.
 */
public final class BitmapResourceWrapper {
    public final Bitmap bitmap;
    public final BitmapRecycler recycler;

    public BitmapResourceWrapper(Bitmap bitmap, BitmapRecycler recycler) {
        this.bitmap = bitmap;
        this.recycler = recycler;
    }
}
