package menu;

/**
 * Marks a handler of a menu bar's events.
 */
public interface MenuBarHandler {
}
