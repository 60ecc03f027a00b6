/*
 * Immutable record of a requested permission: its name, the highest SDK it applies to, and a bit
 * set tested against constants such as FLAG_NEVER_FOR_LOCATION.
 */
package permission.util;

/**
 * A uses-permission entry of the manifest.
 */
public final class PermissionInfo {
    /** android:usesPermissionFlags="neverForLocation". */
    public static final int FLAG_NEVER_FOR_LOCATION = 0x10000;

    public final String name;
    public final int maxSdkVersion;
    public final int flags;

    public PermissionInfo(String name, int maxSdkVersion, int flags) {
        this.name = name;
        this.maxSdkVersion = maxSdkVersion;
        this.flags = flags;
    }
}
