/*
 * Runs each submitted task synchronously on the caller's thread.
 */
package app.concurrent;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task at once on the calling thread.
 */
public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // Exceptions thrown by the task reach the caller of execute, and execute returns only
        // after the task finishes.
        command.run();
    }
}
