/*
 * Checks the app's own grants through Context.checkSelfPermission; hasPermissions is an alias of
 * isAllGranted.
 */
package permission.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Whether runtime permissions are held.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return isAllGranted(context, permissions);
    }

    /** True when every permission in the list is granted (an empty list counts as granted). */
    public static boolean isAllGranted(Context context, List<String> permissions) {
        // Stops at the first permission not granted, so later entries go unchecked; a null list
        // throws.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
