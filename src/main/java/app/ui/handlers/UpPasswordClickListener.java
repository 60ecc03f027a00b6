/*
 * Handles the change-password screen's buttons and also receives the server's answer to its own
 * request. onClick validates the input and enqueues editPassword with this object as the listener,
 * and onSuccess or onFail later report the outcome through the activity's result dialog. Every
 * check runs before any request, so rejected input never reaches the server.
 */
package app.ui.handlers;

import android.view.View;

import app.viewmodel.UserCallback;
import app.viewmodel.UserOpListener;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.ResponseCode;
import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.ui.activity.UpPasswordActivity;
import com.yscoco.lib.util.SecretUtil;
import com.yscoco.lib.util.StringUtil;

import dialog.ConfirmCallback;

import ui.bindings.UpPasswordBinding;

/**
 * The change-password screen: 0 back, 1 submits the old and new passwords (the new one must follow
 * the password rule and match its confirmation) and shows the server's answer.
 */
public final class UpPasswordClickListener implements View.OnClickListener, UserOpListener {
    public final UpPasswordActivity activity;
    public final int index;

    public UpPasswordClickListener(UpPasswordActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Any index other than 0 is treated as submit.
        if (index == 0) {
            activity.finish();
            return;
        }
        UpPasswordBinding binding = (UpPasswordBinding) activity.binding;
        String oldPassword = String.valueOf(binding.oldPassword.getText());
        String password = String.valueOf(binding.password.getText());
        String confirm = String.valueOf(binding.confirmPassword.getText());
        // The rule is a letter followed by 5 to 15 letters or digits, 6 to 16 characters in all:
        // "abc123" passes, while "1abcde" and "abc12" fail. The old password must meet it too. The
        // confirmation is not tested against the rule; it is only compared with the new password
        // below.
        if (!StringUtil.isMatch(oldPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")
                || !StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
            return;
        }
        if (!password.equals(confirm)) {
            activity.showResultDialog(false, activity.getString(R.string.password_not_match), null);
            return;
        }
        // Neither password is sent as typed: each goes through SecretUtil.genHmacSha1 with the
        // same key string. The answer comes back to this listener through a UserCallback of kind
        // 3.
        activity.viewModel.api.editPassword(SecretUtil.genHmacSha1(oldPassword, "HMAC_KEY_PLACEHOLDER"),
                SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER")).enqueue(new UserCallback(this, 3));
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a CommonResponse; errorCode 0 means the change was accepted.
        int code = ((CommonResponse) data).getErrorCode();
        if (code == 0) {
            // Only confirming the success dialog closes the screen; cancelling leaves it open.
            activity.showResultDialog(true, activity.getString(R.string.modification_success), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    activity.finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // Any nonzero code is shown as the text ResponseCode gives for it.
            activity.showResultDialog(false, ResponseCode.getCodeString(activity, code), null);
        }
    }

    @Override
    public void onFail() {
        // onFail carries no detail, so every failure shows the same message.
        activity.showResultDialog(false, activity.getString(R.string.modification_failed), null);
    }
}
