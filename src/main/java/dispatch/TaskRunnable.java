/*
 * Runnable that reports failure to an ActivityTask by calling its onFail when run, on whichever
 * thread it is posted to.
 */
package dispatch;

import task.ActivityTask;

/**
 * Kind 4: tells a fetch's action that it failed with code.
 */
public final class TaskRunnable implements Runnable {
    public final Object source;
    public final ActivityTask action;
    public final int code;
    public final int kind;

    public TaskRunnable(Object source, ActivityTask action, int code, int kind) {
        this.source = source;
        this.action = action;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.onFail();
    }
}
