package app.runtime;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.ContextElement;
import app.coroutine.context.ContextKey;
import app.coroutine.context.EmptyContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks and the default lookups of a single-element context.
 */
public final class AppContext {
    private AppContext() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static ContextElement getElement(ContextElement element, ContextKey key) {
        checkParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext minusKey(ContextElement element, ContextKey key) {
        checkParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }
}
