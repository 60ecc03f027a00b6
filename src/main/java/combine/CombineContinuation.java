/*
 * Wraps a caller's Resumable with a context of its own. Results pass through to the caller
 * unchanged, while getContext reports the context given here rather than the caller's.
 */
package combine;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.Resumable;

/** The scope a combine runs in: its context, and its result handed to the caller's resumable. */
public final class CombineContinuation implements Resumable {
    public final Resumable caller;
    public final CoroutineContext context;

    public CombineContinuation(Resumable caller, CoroutineContext context) {
        this.caller = caller;
        this.context = context;
    }

    @Override
    public void resumeWith(Object result) {
        caller.resumeWith(result);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
