/*
 * Marks a context that is itself one element, found by its key.
 */
package app.coroutine.context;

/**
 * A context that holds a single element under its own key.
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}
