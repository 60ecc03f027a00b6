/*
 * Handles clicks on the registration screen: mode 0 closes it, mode 1 asks for a verification
 * code, and any other mode submits the registration. Both requests check the account format first,
 * showing an error dialog and stopping at the first failed check. Results go to RegisterCallback,
 * mode 0 for the code request and mode 1 for registration.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;
import com.yscoco.lib.util.AnimUtil;
import com.yscoco.lib.util.MultiLanguageUtils;
import com.yscoco.lib.util.SecretUtil;
import com.yscoco.lib.util.StringUtil;
import com.yscoco.lib.util.ToastUtil;

import retrofit2.Call;
import app.support.LocaleUtil;
import app.viewmodel.UserActionCallback;
import app.viewmodel.UserViewModel;
import ui.bindings.RegisterFormBinding;

public final class RegisterClickHandler implements View.OnClickListener {

    public final RegisterActivity activity;
    public final int mode;

    public RegisterClickHandler(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                String account = String.valueOf(((RegisterFormBinding) activity.binding).accountInput.getText());
                String codeType = String.valueOf(1);
                String localeTag = String.valueOf(LocaleUtil.getLocaleTag(MultiLanguageUtils.getAppLocale(activity)));
                if (activity.isChineseLocale) {
                    if (!StringUtil.isMatch(account, "^\\d{11}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.phone_format_error), null);
                        return;
                    }
                } else if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(false, activity.getString(R.string.email_format_error), null);
                    return;
                }
                ((RegisterFormBinding) activity.binding).getCodeText.setEnabled(false);
                // The button that requests a code is disabled before this request is made, and the
                // country code sent is always "86".
                activity.viewModel.registerUser("86", account, codeType, localeTag, new RegisterCallback(activity, 0));
                return;
            default:
                // The agreement checkbox must be ticked before anything else is checked; otherwise
                // the box shakes and a toast asks the user to agree.
                if (!((RegisterFormBinding) activity.binding).agreementCheckBox.isChecked()) {
                    AnimUtil.jitterView(((RegisterFormBinding) activity.binding).agreementCheckBox);
                    ToastUtil.showToast(activity, activity.getString(R.string.agree_policy_tip));
                    return;
                }
                String registerAccount = String.valueOf(((RegisterFormBinding) activity.binding).accountInput.getText());
                String verifyCode = String.valueOf(((RegisterFormBinding) activity.binding).codeInput.getText());
                String password = String.valueOf(((RegisterFormBinding) activity.binding).passwordInput.getText());
                if (activity.isChineseLocale) {
                    if (!StringUtil.isMatch(registerAccount, "^\\d{11}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.phone_format_error), null);
                        return;
                    }
                } else if (!StringUtil.isMatch(registerAccount, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(false, activity.getString(R.string.email_format_error), null);
                    return;
                }
                // The code must be at least 4 characters: "123" is rejected, "1234" passes.
                if (StringUtil.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
                    activity.showResultDialog(false, activity.getString(R.string.vcode_error), null);
                    return;
                }
                // Password must be a letter followed by 5 to 15 letters or digits, 6 to 16 in all;
                // "a12345" passes, "1abcde" and "abc12" fail.
                if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
                    return;
                }
                UserViewModel userViewModel = activity.viewModel;
                RegisterCallback registerCallback = new RegisterCallback(activity, 1);
                // The password is sent as an HMAC-SHA1 digest
                String hashedPassword = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                // Removing "+" leaves "86" unchanged.
                String countryCode = "86".replace("+", "");
                // Unlike the code request, registration builds the call on the view model's api
                // directly and enqueues it, so the response arrives later through
                // UserActionCallback in mode 0 wrapping the callback.
                Call registerCall = userViewModel.api.register(countryCode, registerAccount, verifyCode, hashedPassword);
                registerCall.enqueue(new UserActionCallback(registerCallback, 0));
                return;
        }
    }
}
