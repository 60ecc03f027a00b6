// Stand-in for the AndroidX data binding runtime (androidx.databinding), which no registry here
// serves: only what the app's two generated item bindings use.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // Always null, unlike generated AndroidX mappers.
        return null;
    }
}
