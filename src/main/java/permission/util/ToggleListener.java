/*
 * A single method, so a lambda can implement it.
 */
package permission.util;

/**
 * Told how a permission request ended: true when every permission asked for is granted.
 */
public interface ToggleListener {
    void onToggle(boolean granted);
}
