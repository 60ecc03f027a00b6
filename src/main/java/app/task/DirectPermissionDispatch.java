/*
 * Passes the permission list, the grant result and the listener unchanged to
 * PermissionDispatch.notifyResult. kind is stored but has no effect on dispatch.
 */
package app.task;

import java.util.List;

import permission.util.PermissionDispatch;
import permission.util.ToggleListener;

/**
 * Kind 6: hands a permission request's outcome straight to its listener.
 */
public final class DirectPermissionDispatch implements PermissionDispatch {
    public final int kind;

    public DirectPermissionDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatch(List<String> permissions, boolean granted, ToggleListener listener) {
        PermissionDispatch.notifyResult(permissions, granted, listener);
    }
}
