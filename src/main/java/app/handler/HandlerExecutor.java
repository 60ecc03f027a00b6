/*
 * Adapts the owner's mainHandler to Executor, so each task is queued behind earlier posts, not run
 * at once, even when execute is called on the main thread.
 */
package app.handler;

import app.executor.MainThreadExecutor;

import java.util.concurrent.Executor;

/**
 * Runs each task on the main thread through the owner's handler.
 */
public final class HandlerExecutor implements Executor {
    public final MainThreadExecutor owner;

    public HandlerExecutor(MainThreadExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        owner.mainHandler.post(command);
    }
}
