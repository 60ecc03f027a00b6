/*
 * Holds one reusable TypedValue per thread; each thread's slot starts out null until that thread
 * stores its own.
 */
package res;

import android.util.TypedValue;

/**
 * A TypedValue for each thread, reused by resource lookups.
 */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    private ResourceCache() {
    }
}
