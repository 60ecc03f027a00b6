package app.ui.handlers;

import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import task.UserInfoCallback;

/**
 * Stores the activity and index; the class defines no methods of its own.
 */
public final class UserInfoListener implements UserInfoCallback {
    public final int index;
    public final UserInfoActivity activity;

    public UserInfoListener(UserInfoActivity userInfoActivity, int i) {
        this.index = i;
        this.activity = userInfoActivity;
    }
}
