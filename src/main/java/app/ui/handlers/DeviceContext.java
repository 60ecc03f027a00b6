/*
 * Supplies the MagicIndicator tab strip on DeviceActivity with one text tab per entry in the
 * activity's tabTitles. Each tab's click listener carries the tab index, so a tap goes straight to
 * DeviceModeClickListener. That listener treats the index as a DeviceMode value.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalravik.yeahbox.R;

import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigatorAdapter;

public final class DeviceContext extends CommonNavigatorAdapter {

    public final DeviceActivity activity;

    public DeviceContext(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Returning 0 while tabTitles is null lets the navigator render empty instead of failing
        // before the titles exist.
        return activity.tabTitles == null ? 0 : activity.tabTitles.size();
    }

    /** A source tab: its title, highlighted when selected; a tap switches the speaker's source. */
    @Override
    public final View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(String.valueOf(activity.tabTitles.get(index)));
        title.setGravity(Gravity.CENTER);
        // ColorStateList uses the first state set that matches. The empty set matches every view,
        // so it has to come after the selected entry, or selected tabs would also be gray.
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{context.getColor(R.color.white), context.getColor(R.color.color_999999)}));
        // Passing the position as the value means tab order must line up with DeviceMode values.
        // Tab 2 selects whichever mode has value 2.
        title.setOnClickListener(new DeviceModeClickListener(this, index));
        return title;
    }
}
