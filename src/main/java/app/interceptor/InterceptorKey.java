/*
 * Stateless singleton key; the private constructor allows no instance but INSTANCE.
 */
package app.interceptor;

import app.coroutine.context.ContextKey;

/**
 * The key of the interceptor element, which a combined context keeps outermost.
 */
public final class InterceptorKey implements ContextKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
