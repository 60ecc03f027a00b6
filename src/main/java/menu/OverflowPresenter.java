/*
 * Mutable state holder with public fields; isOverflowMenuShowing only reports the flag that other
 * code sets.
 */
package menu;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The overflow presenter of a menu bar: its menu, whom it tells (callback), the providers that
 * fill the menu and whether the overflow is showing.
 */
public final class OverflowPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
    /**
     * Copy-on-write lets providers be iterated while others are added or removed; the raw type
     * leaves element types unchecked.
     */
    public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    public boolean overflowShowing;

    public boolean isOverflowMenuShowing() {
        return overflowShowing;
    }
}
