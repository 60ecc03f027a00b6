// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
// serves: a row of tab titles; the selected one is marked selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
