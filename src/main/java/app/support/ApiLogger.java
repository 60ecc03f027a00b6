package app.support;

import com.google.android.material.textfield.w_2;
import com.yscoco.lib.util.LogUtil;

import kit.ValueSupplier;

import remote.ActivityStack;
import remote.UserApi;

public final class ApiLogger implements ValueSupplier, w_2 {
    public ApiLogger(int kind) {}

    /**
     * Messages are always logged under the tag "ExampleApi".
     */
    public static void log(String logMessage) {
        UserApi userApi = ActivityStack.userApi;
        LogUtil.info("ExampleApi", logMessage);
    }

    /**
     * Always returns null.
     */
    @Override
    public final Object a() {
        return null;
    }
}
