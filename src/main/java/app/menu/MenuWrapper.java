/*
 * Adds no behaviour beyond MenuWrapperICS; it only requires the wrapped menu to be a MenuBase.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * A support menu seen as a platform Menu.
 */
public final class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, MenuBase menu) {
        super(context, menu);
    }
}
