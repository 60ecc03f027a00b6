/*
 * Plain mutable state of an action mode, read and written directly by ActionModeWrapper; finished
 * stays false until finish sets it.
 */
package permission;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * A support library action mode: its menu, titles and custom view.
 */
public class SupportActionMode {
    public Menu menu;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public MenuInflater menuInflater;
    public boolean finished;
}
