/*
 * Handles clicks on the device list screen and picks the action by index. Index 0 fills the drawer
 * header with the signed-in user's avatar and nickname and opens the drawer. Indices 1 and 2 both
 * start a device scan, and any other index opens the device in the activity's current item by its
 * MAC address. User data is read from the shared registry holder in AppContext.
 */
package app.ui.handlers;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;

import core.AppContext;
import ui.bindings.DeviceListBinding;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.bean.UserInfo;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.yscoco.lib.util.StringUtil;
import app.device.RegistryHolder;

public final class DeviceListClickListener implements View.OnClickListener {
    public final int index;
    public final DeviceListActivity activity;

    public DeviceListClickListener(DeviceListActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        DeviceListActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // Refresh the drawer header with the current user, then open the drawer
                RegistryHolder registryHolder = AppContext.registryHolder;
                // When the registry is not initializing, only the default avatar is set and the
                // nickname is left as it is.
                if (registryHolder.initializing) {
                    UserInfo userInfo = registryHolder.getUserInfo();
                    // A missing user returns before the drawer opens, so the click does nothing.
                    if (userInfo == null) {
                        return;
                    }
                    // A null or empty icon URL falls back to the bundled header image; otherwise
                    // Glide loads the URL into the avatar view.
                    if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
                        ((DeviceListBinding) mainActivity.binding).avatar.setImageResource(R.mipmap.icon_user_header);
                    } else {
                        String iconUrl = userInfo.getIconUrl();
                        Glide.with(mainActivity).load(iconUrl).into(((DeviceListBinding) mainActivity.binding).avatar);
                    }
                    ((DeviceListBinding) mainActivity.binding).nickname.setText(userInfo.getNickName());
                } else {
                    ((DeviceListBinding) mainActivity.binding).avatar.setImageResource(R.mipmap.icon_user_header);
                }
                DrawerLayout drawerLayout = ((DeviceListBinding) mainActivity.binding).drawer;
                // A null result throws instead of silently skipping the drawer.
                drawerLayout.openDrawer(Gravity.START);
                return;
            case 1:
                DeviceListActivity.startScan(mainActivity);
                return;
            case 2:
                DeviceListActivity.startScan(mainActivity);
                return;
            default:
                // currentItem must be set before this listener fires, and its MAC address picks
                // the device to open.
                mainActivity.openDevice(mainActivity.currentItem.getMac());
                return;
        }
    }
}
