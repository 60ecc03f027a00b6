/*
 * A context of keyed elements that can be folded, looked up, shrunk by key and joined.
 */
package app.coroutine.context;

import app.functions.FoldOperation;

public interface CoroutineContext {
    Object fold(Object initial, FoldOperation operation);
    ContextElement get(ContextKey key);
    CoroutineContext minusKey(ContextKey key);
    CoroutineContext plus(CoroutineContext context);
}
