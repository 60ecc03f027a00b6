/*
 * Implementations get the permissions, the outcome and the listener, and choose how to deliver the
 * outcome; notifyResult is the plain delivery.
 */
package permission.util;

import java.util.List;

/**
 * Where the outcome of a permission request goes before it reaches its listener.
 */
public interface PermissionDispatch {
    void dispatch(List<String> permissions, boolean granted, ToggleListener listener);

    static void notifyResult(List<String> permissions, boolean granted, ToggleListener listener) {
        // The permissions list is not read; a null listener makes the call do nothing.
        if (listener != null) {
            listener.onToggle(granted);
        }
    }
}
