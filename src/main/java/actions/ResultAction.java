/*
 * A confirm-dialog callback that, on confirm, moves from the registration screen to the login
 * screen. Cancelling does nothing.
 */
package actions;

import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;
import com.yscoco.lib.util.ActivityUtil;

import app.ui.handlers.RegisterCallback;
import dialog.ConfirmCallback;

/**
 * Kind 15: the registration succeeded; confirming goes on to the login screen.
 */
public final class ResultAction implements ConfirmCallback {
    public final int kind;
    public final RegisterCallback callback;

    public ResultAction(int kind, RegisterCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The activity comes from the RegisterCallback, so callback must be non-null when the
        // dialog is confirmed.
        RegisterActivity activity = callback.activity;
        ActivityUtil.jump(activity, LoginActivity.class);
        // The registration activity is finished after the jump, so going back does not return to
        // it.
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
