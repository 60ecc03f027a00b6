/*
 * Both methods receive the menu, so one callback can serve several menus.
 */
package menu;

import android.view.MenuItem;

/**
 * Told when a menu's items change or one is chosen.
 */
public interface MenuCallback {
    void onMenuChanged(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
