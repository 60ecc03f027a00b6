/*
 * Something that can be resumed with a result and exposes the context it runs in.
 */
package app.coroutine.context;

public interface Resumable<T> {
    void resumeWith(Object result);

    CoroutineContext getContext();
}
