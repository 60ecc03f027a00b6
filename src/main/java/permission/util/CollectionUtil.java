/*
 * Static helpers for lists of permission names, plus a reader that turns the package manager's
 * view of this app into an AndroidManifestInfo. Name comparisons ignore case. The list helpers
 * return a new ArrayList that the caller may change.
 */
package permission.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.storage.StorageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List helpers of the permission requests, and the manifest reader.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static ArrayList<String> arrayListOf(String[] values) {
        // Copies into a new ArrayList, so later changes leave the array alone; a null array
        // throws.
        return new ArrayList<>(Arrays.asList(values));
    }

    public static List<String> asList(String[] values) {
        return arrayListOf(values);
    }

    public static ArrayList<String> toList(String[] values) {
        // The only variant that accepts null: a null array gives an empty list.
        return values == null ? new ArrayList<>() : arrayListOf(values);
    }

    /** Whether the two permission names are the same, ignoring case. */
    public static boolean isSame(String first, String second) {
        // A null first name never matches; a null second name makes equalsIgnoreCase return false.
        return first != null && first.equalsIgnoreCase(second);
    }

    public static boolean contains(List<String> permissions, String permission) {
        // Linear scan that stops at the first case-insensitive match; an empty list gives false.
        for (String item : permissions) {
            if (isSame(item, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsPermission(List<String> permissions, String permission) {
        return contains(permissions, permission);
    }

    /** The app's manifest as the package manager reports it, or null when it cannot be read. */
    public static AndroidManifestInfo getManifestInfo(Context context) {
        try {
            // The three flags fill permissions, activities and services in one call; without a
            // flag, its array comes back null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            AndroidManifestInfo manifest = new AndroidManifestInfo();
            if (info.requestedPermissions != null) {
                for (int i = 0; i < info.requestedPermissions.length; i++) {
                    // A missing flags array counts as 0, so that entry carries no
                    // FLAG_NEVER_FOR_LOCATION bit.
                    int flags = info.requestedPermissionsFlags == null ? 0 : info.requestedPermissionsFlags[i];
                    // maxSdkVersion is always Integer.MAX_VALUE here, so no SDK comparison against
                    // it ever excludes the entry.
                    manifest.permissionInfoList.add(new PermissionInfo(info.requestedPermissions[i], Integer.MAX_VALUE, flags));
                }
            }
            if (info.activities != null) {
                for (android.content.pm.ActivityInfo activity : info.activities) {
                    manifest.activityInfoList.add(new ActivityInfo(activity.name,
                            (activity.flags & android.content.pm.ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE) != 0));
                }
            }
            if (info.services != null) {
                for (android.content.pm.ServiceInfo service : info.services) {
                    manifest.serviceInfoList.add(new ServiceInfo(service.name, service.permission));
                }
            }
            // storageInfo is built from bit 0x400000 of the application's flags.
            manifest.storageInfo = new StorageInfo((context.getApplicationInfo().flags & 0x400000) != 0);
            return manifest;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives null rather than an empty record, so callers
            // must check.
            return null;
        }
    }
}
