/*
 * Handles the clicks on RetrievePasswordActivity. Mode 0 closes the screen, mode 1 validates the
 * account and requests a verification code, and any other mode validates the form and sends the
 * password reset. Validation failures stop at a result dialog before any request goes out. Replies
 * come back through RetrievePasswordCallback, with the mode matching the request.
 */
package app.ui.handlers;

import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;
import com.yscoco.lib.util.MultiLanguageUtils;
import com.yscoco.lib.util.SecretUtil;
import com.yscoco.lib.util.StringUtil;
import app.support.LocaleUtil;
import app.viewmodel.UserViewModel;
import ui.bindings.SettingsFormBinding;

public final class RetrievePasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(RetrievePasswordActivity retrievePasswordActivity, int mode) {
        this.mode = mode;
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            case 1:
                // The account field's text is read as is, with nothing trimmed, so surrounding
                // spaces make both patterns fail.
                String phone = String.valueOf(((SettingsFormBinding) activity.binding).accountInput.getText());
                String codeType = String.valueOf(2);
                String language = String.valueOf(LocaleUtil.getLanguageCode(MultiLanguageUtils.getAppLocale(activity)));
                // The Chinese locale accepts exactly 11 digits, and every other locale accepts
                // only an email address. "13800000000" passes the first check but fails the
                // second.
                if (activity.isChineseLocale) {
                    if (!StringUtil.isMatch(phone, "^\\d{11}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.phone_format_error), null);
                        return;
                    }
                } else if (!StringUtil.isMatch(phone, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(false, activity.getString(R.string.email_format_error), null);
                    return;
                }
                ((SettingsFormBinding) activity.binding).getCodeText.setEnabled(false);
                // The code request goes through the view model's registerUser with area code "86",
                // code type "2" and the app locale's language code.
                activity.viewModel.registerUser("86", phone, codeType, language, new RetrievePasswordCallback(activity, 0));
                break;

            default:
                String account = String.valueOf(((SettingsFormBinding) activity.binding).accountInput.getText());
                String token = String.valueOf(((SettingsFormBinding) activity.binding).codeInput.getText());
                String password = String.valueOf(((SettingsFormBinding) activity.binding).passwordInput.getText());
                // The reset step accepts either account form, whatever the locale.
                if (StringUtil.isMatch(account, "^\\d{11}$") || StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    // The password must start with a letter and be followed by 5 to 15 letters or
                    // digits, 6 to 16 characters in all. "abc123" passes, "abc12" is too short,
                    // and "1abcde" fails on its first character.
                    if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
                        return;
                    } else if (StringUtil.isNullOrEmpty(token) || token.length() < 4) {
                        activity.showResultDialog(false, activity.getString(R.string.vcode_format_error), null);
                        return;
                    }
                } else {
                    activity.showResultDialog(false, activity.getString(R.string.mobile_number_or_email_format_error), null);
                    return;
                }
                UserViewModel userViewModel = activity.viewModel;
                RetrievePasswordCallback callback = new RetrievePasswordCallback(activity, 1);
                userViewModel.getClass();
                String areaCode = "86";
                String replace = areaCode.replace("+", "");
                // Only the output of SecretUtil.genHmacSha1 is sent, never the typed password.
                String md5Password = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                // The same hashed value fills both the password and the confirmation arguments, so
                // the confirm field plays no part in this request.
                userViewModel.api.resetPassword(replace, account, token, md5Password, md5Password).enqueue(callback);
                break;
        }
    }
}
