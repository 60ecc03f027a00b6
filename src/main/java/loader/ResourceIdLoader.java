/*
 * Claims Integer models as resource ids and keeps the Resources and pass-through factory it was
 * built with.
 */
package loader;

import android.content.res.Resources;

/**
 * Loads a resource id through the Resources it came from.
 */
public final class ResourceIdLoader implements ApiCallback {
    public final Resources resources;
    public final PassThroughFactory next;

    public ResourceIdLoader(Resources resources, PassThroughFactory next) {
        this.resources = resources;
        this.next = next;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }
}
