/*
 * Sends a message to LogUtil under one fixed tag; instances can also be passed wherever a
 * ValueSupplier is required.
 */
package app.support;

import com.yscoco.lib.util.LogUtil;

import api.UserApi;
import app.core.ActivityStack;

import util.ValueSupplier;

public final class ApiLogger implements ValueSupplier {
    public ApiLogger(int kind) {}

    public static void log(String logMessage) {
        UserApi userApi = ActivityStack.userApi;
        LogUtil.info("ExampleApi", logMessage);
    }

    @Override
    public final Object get() {
        return null;
    }
}
