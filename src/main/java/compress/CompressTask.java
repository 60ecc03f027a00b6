/*
 * Snapshot of a CompressBuilder, taken when it is built: sources are copied into a new list, so
 * later changes to the builder don't reach the task.
 */
package compress;

import java.util.ArrayList;
import java.util.List;

import app.support.MultiAdapter;

/**
 * A compression run: the images still to schedule (sources) and whom to tell (listener).
 */
public final class CompressTask {
    public final List<Object> sources;
    public final MultiAdapter listener;
    public final int ignoreSize;

    public CompressTask(CompressBuilder builder) {
        sources = new ArrayList<>(builder.sources);
        // A listener that is not a MultiAdapter fails here with a ClassCastException.
        listener = (MultiAdapter) builder.listener;
        ignoreSize = builder.ignoreSize;
    }
}
