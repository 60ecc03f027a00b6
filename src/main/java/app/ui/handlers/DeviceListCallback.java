/*
 * Forwards each device-list event straight to the DeviceListActivity it was built with, holding no
 * state of its own beyond that one reference.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.data.DeviceListItem;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.yscoco.lib.util.MultiLanguageUtils;

/**
 * The device list's callbacks: a tapped speaker opens (or connects), a long-pressed one is offered
 * for deletion, and a language picked in the drawer is applied to the screens.
 */
public final class DeviceListCallback {
    public final DeviceListActivity activity;

    public DeviceListCallback(DeviceListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(DeviceListItem item) {
        // The item is stored on the activity before openDevice runs, so anything that later reads
        // currentItem already sees the tapped speaker.
        activity.currentItem = item;
        activity.openDevice(item.getMac());
    }

    public void onMenuClick(DeviceListItem item) {
        activity.confirmDelete(item);
    }

    /** position in languageOptions: follow the system, English, Chinese. */
    public void onOptionPicked(int position) {
        MultiLanguageUtils.setLanguage(activity, position);
        // Recreating rebuilds the activity so its views are inflated again under the language just
        // set.
        activity.recreate();
    }
}
