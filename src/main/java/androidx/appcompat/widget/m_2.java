package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuModel;
import menu.PresenterCallback;

/**
 * The overflow presenter of a menu bar: its menu (c), whom it tells (e), the providers that fill
 * the menu (b) and whether the overflow is showing (k()).
 */
public final class m_2 {
    public MenuModel c;
    public PresenterCallback e;
    public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    public boolean overflowShowing;

    public boolean k() {
        return overflowShowing;
    }
}
