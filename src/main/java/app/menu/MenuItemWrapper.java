/*
 * Adds no behaviour: it only narrows the wrapped item to SupportItem and leaves the rest to
 * MenuItemWrapperICS.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import app.menu.item.SupportItem;

/**
 * A support menu item seen as a platform MenuItem.
 */
public final class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, SupportItem item) {
        super(context, item);
    }
}
