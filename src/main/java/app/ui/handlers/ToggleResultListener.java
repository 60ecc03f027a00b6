/*
 * Reacts to a toggle result on the account screen, opening the camera picker for index 0 or the
 * photo selector for any other index. Either picker opens only when the result is enabled.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import dialog.ConfirmCallback;
import app.support.ActionHolder;
import task.ActivityTask;
import permission.util.ToggleListener;

public final class ToggleResultListener implements ToggleListener {
    public final int index;
    public final ConfirmCallback listener;

    public ToggleResultListener(ConfirmCallback confirmCallback, int i) {
        this.index = i;
        this.listener = confirmCallback;
    }

    @Override
    public final void onToggle(boolean enabled) {
        int i = this.index;
        ConfirmCallback confirmCallback = this.listener;
        switch (i) {
            case 0:
                if (enabled) {
                    // The listener must be an ActivityTask whose target is a UserInfoPickCallback,
                    // and that callback's activity is handed to the camera picker.
                    UserInfoActivity.showCameraPicker(((UserInfoPickCallback) ((ActivityTask) confirmCallback).target).activity);
                }
                return;
            default:
                if (enabled) {
                    // Here the listener must instead be an ActionHolder whose callback is a
                    // UserInfoPickCallback.
                    UserInfoActivity.showPhotoSelector(((UserInfoPickCallback) ((ActionHolder) confirmCallback).callback).activity);
                }
                return;
        }
    }
}
