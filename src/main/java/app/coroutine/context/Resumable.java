package app.coroutine.context;

public interface Resumable<T> {
    void resumeWith(Object result);

    Context2 getContext();
}
