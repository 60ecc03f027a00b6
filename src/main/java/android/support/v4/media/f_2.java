package android.support.v4.media;

import task.ActivityTask;

/**
 * Kind 1: hands a fetched value to its action.
 */
public final class f_2 implements Runnable {
    public final Object source;
    public final ActivityTask action;
    public final Object value;
    public final int kind;

    public f_2(Object source, ActivityTask action, Object value, int kind) {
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
