/*
 * Routes each account-screen row by index to the activity: dialogs for the avatar and the
 * nickname, new screens for the phone and the password, and confirmation dialogs for delete and
 * log out. Both confirmation paths end in a UserInfoLoadCallback of kind 0. The photo and edit
 * dialogs get their callback fields set just before they are shown.
 */
package app.ui.handlers;

import android.view.View;

import app.callback.MultiTargetCallback;
import app.viewmodel.UserCallback;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.UpPasswordActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;

import dialog.ConfirmCallback;

/**
 * The account screen's rows: 0 back, 1 the avatar (take or choose a photo), 2 the nickname,
 * 3 the phone or e-mail, 4 the password, 5 delete the account and 6 log out (both asked first,
 * then the login screen).
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int index;

    public UserInfoClickListener(UserInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The isAdded check stops a second tap, made while the dialog is already showing,
                // from adding the same fragment again, which would throw.
                if (!activity.getChoosePhotoDialog().isAdded()) {
                    // The host is set before every show, so the picked photo is delivered to a
                    // callback bound to this activity.
                    activity.getChoosePhotoDialog().userInfoHost = new UserInfoPickCallback(activity);
                    activity.getChoosePhotoDialog().show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            case 2:
                if (!activity.getEditDialog().isAdded()) {
                    // Listener, message and hint are all set before each show, so the dialog opens
                    // for the nickname whatever it held before.
                    activity.getEditDialog().listener = new UserInfoLoadCallback(activity, 1);
                    activity.getEditDialog().message = activity.getString(R.string.nickname);
                    activity.getEditDialog().hint = activity.getString(R.string.nickname);
                    activity.getEditDialog().show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            case 3:
                activity.openActivity(UpPhoneActivity.class);
                return;
            case 4:
                activity.openActivity(UpPasswordActivity.class);
                return;
            case 5:
                // The completion callback is built here, but nothing is sent until the user
                // confirms, and cancelling leaves the account untouched. On confirm, deleteUser is
                // enqueued, with the answer wrapped as a MultiTargetCallback of kind 16 inside a
                // UserCallback of kind 2.
                UserInfoLoadCallback done = new UserInfoLoadCallback(activity, 0);
                UserInfoActivity.showTipsDialog(activity, activity.getString(R.string.delete_account_msg), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        activity.viewModel.api.deleteUser().enqueue(new UserCallback(new MultiTargetCallback(16, done), 2));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                return;
            default:
                // Index 6 and any unlisted index land here: the logout question, with the same
                // kind-0 callback that delete ends in.
                UserInfoActivity.showTipsDialog(activity, activity.getString(R.string.logout_msg), new UserInfoLoadCallback(activity, 0));
        }
    }
}
