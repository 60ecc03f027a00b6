/*
 * Adapts a File, a path string or a content Uri to CompressItem. kind picks how open reads the
 * item and how getPath names it, and any kind other than 0 or 1 is treated as a Uri.
 */
package compress;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image to compress given as a File (kind 0), a path (1) or a content Uri (2).
 */
public final class CompressSource implements CompressItem {
    public final CompressBuilder builder;
    public final Object item;
    public final int index;
    public final int kind;

    public CompressSource(CompressBuilder builder, Object item, int index, int kind) {
        this.builder = builder;
        this.item = item;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public InputStream open() throws IOException {
        switch (kind) {
            case 0:
                return new FileInputStream((File) item);
            case 1:
                return new FileInputStream((String) item);
            default:
                return builder.context.getContentResolver().openInputStream((Uri) item);
        }
    }

    @Override
    public String getPath() {
        // A File gives its absolute path; a path string is returned as it is, and a Uri as its
        // string form.
        return kind == 0 ? ((File) item).getAbsolutePath() : String.valueOf(item);
    }
}
