/*
 * Handles the login screen's buttons by index: 0 closes the screen, 1 opens password retrieval,
 * and any other index validates the form. If the form passes, a login request goes out through the
 * user view model. Validation stops at the first failure. The request is enqueued, so its result
 * arrives later through a ResponseHandler bound to the activity.
 */
package app.ui.handlers;

import android.view.View;

import ui.bindings.AgreementFormBinding;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;
import com.yscoco.lib.util.ActivityUtil;
import com.yscoco.lib.util.AnimUtil;
import com.yscoco.lib.util.SecretUtil;
import com.yscoco.lib.util.StringUtil;
import com.yscoco.lib.util.ToastUtil;
import app.viewmodel.UserActionCallback;
import app.viewmodel.UserViewModel;

public final class LoginClickListener implements View.OnClickListener {
    public final int index;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.index = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                loginActivity.finish();
                return;
            case 1:
                ActivityUtil.jump(loginActivity, RetrievePasswordActivity.class);
                return;
            default:
                // String.valueOf turns a null text into the string "null", which then fails the
                // format checks instead of throwing.
                String account = String.valueOf(((AgreementFormBinding) loginActivity.binding).accountInput.getText());
                String password = String.valueOf(((AgreementFormBinding) loginActivity.binding).passwordInput.getText());
                // The account is a phone number or an e-mail address depending on the mode
                if (loginActivity.isChineseLocale) {
                    // Phone mode needs exactly 11 digits and nothing else: 13800000000 passes,
                    // while +8613800000000 or a number with spaces fails.
                    if (!StringUtil.isMatch(account, "^\\d{11}$")) {
                        loginActivity.showErrorDialog(loginActivity.getString(R.string.phone_format_error));
                        return;
                    }
                } else if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.email_format_error));
                    return;
                }
                // The password must start with a letter followed by 5 to 15 letters or digits, 6
                // to 16 characters in all. For example, a12345 passes, 123456 fails for its
                // leading digit, and any symbol fails.
                if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.password_format_error));
                } else if (!((AgreementFormBinding) loginActivity.binding).agreementCheckBox.isChecked()) {
                    // An unchecked agreement box only shakes the box and shows a tip, and no
                    // request is sent.
                    AnimUtil.jitterView(((AgreementFormBinding) loginActivity.binding).agreementCheckBox);
                    ToastUtil.showToast(loginActivity, loginActivity.getString(R.string.agree_policy_tip));
                } else {
                    // The login type goes out as the string "1" and the area code as "86" with any
                    // plus sign removed.
                    String loginType = String.valueOf(1);
                    UserViewModel userViewModel = loginActivity.viewModel;
                    ResponseHandler resultListener = new ResponseHandler(0, loginActivity);
                    String areaCode = "86".replace("+", "");
                    // Only an HMAC-SHA1 hash of the password is sent
                    String passwordHash = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                    // The call runs asynchronously, and the UserActionCallback built with 1 as its
                    // second argument passes the response to the ResponseHandler holding the
                    // activity.
                    userViewModel.api.login(loginType, areaCode, account, passwordHash).enqueue(new UserActionCallback(resultListener, 1));
                }
                return;
        }
    }
}
