/*
 * When the user confirms a dialog, sends a logout request through the account screen's view model;
 * cancelling does nothing.
 */
package app.ui.handlers;

import app.callback.MultiTargetCallback;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import dialog.ConfirmCallback;
import app.viewmodel.UserCallback;
import app.viewmodel.UserViewModel;

public final class UserInfoLoadCallback implements ConfirmCallback {
    public final UserInfoActivity activity;

    public UserInfoLoadCallback(UserInfoActivity userInfoActivity, int i) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onConfirm() {
        UserViewModel viewModel = this.activity.viewModel;
        MultiTargetCallback callback = new MultiTargetCallback(16, this);
        // The request is enqueued and runs asynchronously, and its response reaches a
        // MultiTargetCallback built with 16 and this callback.
        viewModel.api.logout().enqueue(new UserCallback(callback, 2));
    }

    @Override
    public final void onCancel() {
    }
}
