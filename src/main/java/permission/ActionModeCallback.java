/*
 * Called across a SupportActionMode's life: creation and preparation get its MenuBase menu, clicks
 * get the MenuItem, and destruction gets only the mode.
 */
package permission;

import android.view.MenuItem;

import app.menu.MenuBase;

/**
 * Told about a support action mode's life.
 */
public interface ActionModeCallback {
    boolean onCreateActionMode(SupportActionMode mode, MenuBase menu);

    boolean onPrepareActionMode(SupportActionMode mode, MenuBase menu);

    boolean onActionItemClicked(SupportActionMode mode, MenuItem item);

    void onDestroyActionMode(SupportActionMode mode);
}
