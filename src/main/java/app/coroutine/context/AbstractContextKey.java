/*
 * Key that resolves to a base key and can narrow a general element to its own type through the
 * given transform.
 */
package app.coroutine.context;


import app.functions.Transform;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey implements ContextKey {
    public final Transform safeCast;
    public final ContextKey topmostKey;

    public AbstractContextKey(ContextKey key, Transform safeCast) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        this.safeCast = safeCast;
        // Chains of keys collapse here: given a key that itself has a base, the stored key is that
        // key's root, so every level shares one topmostKey.
        this.topmostKey = key instanceof AbstractContextKey ? ((AbstractContextKey) key).topmostKey : key;
    }

    public final ContextElement tryCast(ContextElement contextElement) {
        Intrinsics.checkNotNullParameter(contextElement, "element");
        return (ContextElement) safeCast.transform(contextElement);
    }
}
