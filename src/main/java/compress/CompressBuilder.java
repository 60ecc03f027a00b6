/*
 * Collects the settings of a compression run before CompressTask copies them. ignoreSize defaults
 * to 100, and listener must be a MultiAdapter, because CompressTask casts it to one.
 */
package compress;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The images to compress, the size (KB) below which an image is left as it is, and whom to tell.
 */
public final class CompressBuilder {
    public final Context context;
    public final List<CompressSource> sources = new ArrayList<>();
    public int ignoreSize = 100;
    public Object listener;

    public CompressBuilder(Context context) {
        this.context = context;
    }
}
