/*
 * Shows a SupportActionMode through the platform ActionMode API. Each setter writes straight into
 * the wrapped mode's public fields, and each getter reads them back. Resource ids are resolved
 * through the stored context. The wrapper keeps no state of its own, so changes made directly on
 * the mode show here too.
 */
package permission;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * A support action mode seen as a platform ActionMode.
 */
public final class ActionModeWrapper extends ActionMode {
    public final Context context;
    public final SupportActionMode mode;

    public ActionModeWrapper(Context context, SupportActionMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void setTitle(CharSequence title) {
        mode.title = title;
    }

    @Override
    public void setTitle(int resId) {
        // The id is turned into text at once; the mode stores only the resulting string.
        mode.title = context.getString(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mode.subtitle = subtitle;
    }

    @Override
    public void setSubtitle(int resId) {
        mode.subtitle = context.getString(resId);
    }

    @Override
    public void setCustomView(View view) {
        mode.customView = view;
    }

    /**
     * Does nothing; the mode's menu is not refreshed by this call.
     */
    @Override
    public void invalidate() {
    }

    @Override
    public void finish() {
        // Only sets the flag; tearing the mode down is left to whoever checks finished.
        mode.finished = true;
    }

    @Override
    public Menu getMenu() {
        return mode.menu;
    }

    @Override
    public CharSequence getTitle() {
        return mode.title;
    }

    @Override
    public CharSequence getSubtitle() {
        return mode.subtitle;
    }

    @Override
    public View getCustomView() {
        return mode.customView;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // When the mode has no inflater, every call builds a new MenuInflater and none is stored.
        return mode.menuInflater != null ? mode.menuInflater : new MenuInflater(context);
    }
}
