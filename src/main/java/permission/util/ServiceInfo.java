/*
 * Immutable record of a service's class name and the permission needed to reach it, or null when
 * none is needed.
 */
package permission.util;

/**
 * A service entry of the manifest.
 */
public final class ServiceInfo {
    public final String name;
    public final String permission;

    public ServiceInfo(String name, String permission) {
        this.name = name;
        this.permission = permission;
    }
}
