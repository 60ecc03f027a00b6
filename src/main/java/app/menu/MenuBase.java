package app.menu;

import androidx.core.internal.view.SupportMenu;

/**
 * A support library menu, as action modes hand it out.
 */
public interface MenuBase extends SupportMenu {
}
