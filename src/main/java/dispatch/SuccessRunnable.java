/*
 * Runnable that delivers one value to an ActivityTask's onSuccess when run, on whichever thread it
 * is posted to.
 */
package dispatch;

import task.ActivityTask;

/**
 * Kind 1: hands a fetched value to its action.
 */
public final class SuccessRunnable implements Runnable {
    public final Object source;
    public final ActivityTask action;
    public final Object value;
    public final int kind;

    public SuccessRunnable(Object source, ActivityTask action, Object value, int kind) {
        this.source = source;
        this.action = action;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.onSuccess(value);
    }
}
