/*
 * Compresses one image. run reads the whole image into memory and keeps the source file when it is
 * small enough; otherwise it downsamples by powers of two and writes a quality-60 JPEG into the
 * cache directory. It then posts onSuccess or onError to task.listener.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compresses one image: one no bigger than ignoreSize KB is used as it is; a bigger one is scaled
 * to at most 1280 pixels a side and written as a JPEG in the cache. The listener is told on the
 * main thread.
 */
public final class CompressRunnable implements Runnable {
    private static final int MAX_SIDE = 1280;

    public final CompressTask task;
    public final Context context;
    public final CompressItem item;

    public CompressRunnable(CompressTask task, Context context, CompressItem item) {
        this.task = task;
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        // Posts go to the main looper, whatever thread run itself is on.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            byte[] bytes = read(item.open());
            File result;
            // The limit is a long product, so 100 gives 102,400 bytes with no int overflow. A
            // small image is kept only if its path names an existing file; a small one whose path
            // doesn't is still compressed.
            if (bytes.length <= task.ignoreSize * 1024L && new File(item.getPath()).isFile()) {
                result = new File(item.getPath());
            } else {
                result = compress(bytes);
            }
            main.post(() -> task.listener.onSuccess(item.getPath(), result));
        } catch (IOException | RuntimeException e) {
            main.post(() -> task.listener.onError(item.getPath(), e));
        }
    }

    private File compress(byte[] bytes) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the dimensions. On an unreadable image they come back as -1, so the loop
        // below does nothing and the full decode returns null.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits: for 4000 x 3000 the side goes 4000,
        // 2000, 1000, which gives inSampleSize 4 and a 1000 x 750 bitmap.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + item.getPath());
        }
        // The nanoTime suffix gives each output its own name in the cache directory.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        // The stream returned by open is closed here, even when reading fails.
        try (InputStream input = in; ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }
}
