/*
 * Implements key lookup and key removal for a context made of a single element. getElement returns
 * the element itself when its key equals key, and null otherwise. minusKey returns the empty
 * context on a match and the element unchanged otherwise. A null key throws before any comparison.
 */
package app.runtime;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.ContextElement;
import app.coroutine.context.ContextKey;
import app.coroutine.context.EmptyContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * The default lookups of a single-element context.
 */
public final class ElementDefaults {
    private ElementDefaults() {
    }

    public static ContextElement getElement(ContextElement element, ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext minusKey(ContextElement element, ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }
}
