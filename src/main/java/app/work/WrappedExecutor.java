/*
 * Serializes tasks onto another executor. Each queued task is wrapped so that, when it finishes or
 * throws, the next one is polled and submitted.
 */
package app.work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Hands tasks to the wrapped executor one at a time, in the order they were given.
 */
public final class WrappedExecutor implements Executor {
    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * Null while idle; non-null while a task has been handed to the executor and has not yet
     * finished.
     */
    private Runnable active;

    public WrappedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // Only an idle executor starts the chain here; otherwise the running task's finally block
        // picks this task up later.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
