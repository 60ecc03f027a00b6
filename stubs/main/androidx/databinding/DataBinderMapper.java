// Stand-in for the AndroidX data binding runtime (androidx.databinding), which no registry here
// serves: only what the app's two generated item bindings use.
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Unlike AndroidX, getDataBinder here takes no DataBindingComponent.
 */
public abstract class DataBinderMapper {
    /** The binding of a view inflated from layoutId, or null when this mapper has none. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public List collectDependencies() {
        return java.util.Collections.emptyList();
    }
}
