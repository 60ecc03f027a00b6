package androidx.activity;

import app.model.ModelImpl;

import com.dalravik.yeahbox.database.AppDatabase;
import com.yscoco.lib.util.ContextUtil;

/**
 * Kind 12: opens the database for an EQ model (ModelImpl kind 1) on its worker thread.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ModelImpl) target).pendingConnection = AppDatabase.open(ContextUtil.getAppContext());
    }
}
