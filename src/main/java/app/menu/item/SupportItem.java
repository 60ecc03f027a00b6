/*
 * Names SupportMenuItem in this package for MenuItemWrapper to take.
 */
package app.menu.item;

import androidx.core.internal.view.SupportMenuItem;

public interface SupportItem extends SupportMenuItem {
}
