/*
 * Cancellation token kept in a coroutine context under KEY. Handlers added before cancel run once
 * when it is called, and handlers added later run at once. A child made with a parent is cancelled
 * along with it.
 */
package coroutine;

import app.coroutine.context.AbstractContextElement;
import app.coroutine.context.ContextKey;

import java.util.ArrayList;
import java.util.List;

/** A job: cancelling it runs, once, what its coroutines registered to stop. */
public final class Job extends AbstractContextElement {
    public static final ContextKey KEY = new ContextKey() {
    };

    private final List<Runnable> onCancel = new ArrayList<>();
    private boolean cancelled;

    public Job(Job parent) {
        super(KEY);
        if (parent != null) {
            parent.invokeOnCancel(this::cancel);
        }
    }

    public synchronized void invokeOnCancel(Runnable handler) {
        if (cancelled) {
            handler.run();
        } else {
            onCancel.add(handler);
        }
    }

    public void cancel() {
        List<Runnable> handlers;
        synchronized (this) {
            if (cancelled) {
                // A second cancel returns here, so no handler runs twice.
                return;
            }
            cancelled = true;
            // Handlers are copied and then run outside the lock, so one that calls back into this
            // job doesn't run under it; a handler it adds then runs at once.
            handlers = new ArrayList<>(onCancel);
            onCancel.clear();
        }
        for (Runnable handler : handlers) {
            handler.run();
        }
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
