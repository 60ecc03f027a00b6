/*
 * Base of dispatchers. Each registers under InterceptorKey.INSTANCE, so a context lookup by that
 * key finds it, and a subclass's dispatch decides where a block runs.
 */
package coroutine;

import app.coroutine.context.AbstractContextElement;
import app.coroutine.context.CoroutineContext;
import app.coroutine.context.JobKey;
import app.interceptor.InterceptorKey;

/** The context element that runs a coroutine's blocks, on the thread it chooses. */
public abstract class CoroutineDispatcher extends AbstractContextElement implements JobKey {
    protected CoroutineDispatcher() {
        super(InterceptorKey.INSTANCE);
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);
}
