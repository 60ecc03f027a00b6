// Stand-in for the AndroidX data binding runtime (androidx.databinding), which no registry here
// serves: only what the app's two generated item bindings use.
package androidx.databinding;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Writes the bound values into the views. */
    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Values changed: the views are brought up to date. */
    protected void requestRebind() {
        // Runs the bindings at once, whereas AndroidX schedules the rebind for the next frame.
        executePendingBindings();
    }

    /**
     * Fills bindings with the views of root's tree: the root (unless ignoreRoot) at 0, and each
     * view tagged "binding_N" at N.
     */
    protected static void mapBindings(View root, Object[] bindings, boolean ignoreRoot) {
        if (!ignoreRoot || bindings.length > 0) {
            bindings[0] = root;
        }
        collect(root, bindings);
    }

    private static void collect(View view, Object[] bindings) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring("binding_".length()));
            if (index < bindings.length) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings);
            }
        }
    }
}
