/*
 * Checks that the manifest declares a requested permission with a high enough maxSdkVersion, and
 * throws otherwise.
 */
package app.binding;

import java.util.List;

import permission.util.CollectionUtil;
import permission.util.PermissionInfo;

/**
 * Manifest checks of the permission requests.
 */
public final class ManifestChecks {
    private ManifestChecks() {
    }

    /**
     * Fails unless the manifest declares permission for at least the devices up to maxSdk.
     */
    public static void checkManifestPermission(int maxSdk, String permission, List<PermissionInfo> declared) {
        for (PermissionInfo info : declared) {
            // The first declared entry with a matching name decides the result, and later
            // duplicates are never examined.
            if (CollectionUtil.isSame(info.name, permission)) {
                // For example, if maxSdk is 33 and the declared maxSdkVersion is 30, this throws
                // an IllegalArgumentException.
                if (info.maxSdkVersion < maxSdk) {
                    throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\""
                            + permission + "\" android:maxSdkVersion=\"" + info.maxSdkVersion
                            + "\" /> does not meet the requirements, the minimum requirement for maxSdkVersion is " + maxSdk);
                }
                return;
            }
        }
        // Also reached when declared is empty. A missing declaration throws IllegalStateException,
        // unlike the IllegalArgumentException for a limit that is too low.
        throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
    }
}
