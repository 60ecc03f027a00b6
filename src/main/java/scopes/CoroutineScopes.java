/*
 * Wraps a coroutine context as a scope; scopeOf is the only way to build one, and it keeps the
 * given context as it is.
 */
package scopes;

import app.coroutine.context.CoroutineContext;

/** A coroutine scope: the context its coroutines start with. */
public final class CoroutineScopes {
    public final CoroutineContext context;

    private CoroutineScopes(CoroutineContext context) {
        this.context = context;
    }

    public static CoroutineScopes scopeOf(CoroutineContext context) {
        return new CoroutineScopes(context);
    }
}
