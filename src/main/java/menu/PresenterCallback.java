/*
 * Both methods receive the menu involved, so one callback can follow several presenters.
 */
package menu;

/**
 * Told when a presented menu closes or opens a submenu.
 */
public interface PresenterCallback {
    void onMenuModeChanged(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuModel subMenu);
}
