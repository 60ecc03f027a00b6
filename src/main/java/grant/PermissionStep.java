/*
 * The two calls of a permission step, in order: ask, then release.
 */
package grant;

/**
 * One step of asking for permissions: ask, then let go of the asker.
 */
public interface PermissionStep {
    void requestPermissions();

    void release();
}
