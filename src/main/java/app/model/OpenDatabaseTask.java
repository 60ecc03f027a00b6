/*
 * Opens the app database with the application context and stores the handle in target's
 * pendingConnection field. target must be a ModelImpl or run throws ClassCastException, and kind
 * has no effect on run.
 */
package app.model;

import com.dalravik.yeahbox.database.AppDatabase;
import com.yscoco.lib.util.ContextUtil;

/**
 * Kind 12: opens the database for an EQ model (ModelImpl kind 1) on its worker thread.
 */
public final class OpenDatabaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public OpenDatabaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ModelImpl) target).pendingConnection = AppDatabase.open(ContextUtil.getAppContext());
    }
}
