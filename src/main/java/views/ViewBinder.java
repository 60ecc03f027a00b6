/*
 * Finds a binding's views below a root: findView passes straight to findChildViewById, which
 * searches each direct child's subtree in order and returns the first match.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up the views a binding holds.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /**
     * Returns the first descendant of rootView (not rootView itself) with the given id, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain View has no children, so it yields null; the root's own id is never matched
        // because only its children are searched.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                // The cast is unchecked, so a wrong T only fails with ClassCastException where the
                // caller assigns the result.
                return (T) found;
            }
        }
        return null;
    }
}
