/*
 * Code holding a submenu reaches its top-level menu through getRootMenu.
 */
package menu;

/**
 * A menu that can be closed as a whole; a submenu's root is the menu it belongs to.
 */
public interface MenuModel {
    MenuModel getRootMenu();

    void close(boolean allMenusAreClosing);
}
