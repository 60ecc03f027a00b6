/*
 * Validates the new account first, then either requests a code or submits the change. Both the
 * format rule and the API called follow activity.isChineseLocale: eleven-digit phone numbers in
 * that locale, e-mail addresses elsewhere. Each error is shown through the activity's result
 * dialog and ends the click there.
 */
package app.ui.handlers;

import android.view.View;

import app.callback.MultiTargetCallback;
import app.support.LocaleUtil;
import app.viewmodel.UserCallback;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.yscoco.lib.util.MultiLanguageUtils;
import com.yscoco.lib.util.StringUtil;

import ui.bindings.UpPhoneBinding;

/**
 * The change-phone screen: 0 back, 1 submits the new phone (Chinese locale) or e-mail with its
 * code, 2 asks for a code for it.
 */
public final class UpPhoneClickListener implements View.OnClickListener {
    public final UpPhoneActivity activity;
    public final int index;

    public UpPhoneClickListener(UpPhoneActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        UpPhoneBinding binding = (UpPhoneBinding) activity.binding;
        // The binding is fetched first but is only used past this return.
        if (index == 0) {
            activity.finish();
            return;
        }
        String account = String.valueOf(binding.phone.getText());
        if (activity.isChineseLocale ? !StringUtil.isMatch(account, "^\\d{11}$")
                : !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            activity.showResultDialog(false, activity.getString(activity.isChineseLocale
                    ? R.string.phone_format_error : R.string.email_format_error), null);
            return;
        }
        if (index == 2) {
            String language = LocaleUtil.getLanguageCode(MultiLanguageUtils.getAppLocale(activity));
            // The app's current locale is turned into a language code and sent with the request;
            // the answer goes to a ResponseHandler of kind 1.
            activity.viewModel.api.registerUser("86", account, "3", language).enqueue(new ResponseHandler(1, activity));
            return;
        }
        String code = String.valueOf(binding.verificationCode.getText());
        // A code shorter than four characters is refused before any request; anything longer is
        // sent as typed.
        if (StringUtil.isNullOrEmpty(code) || code.length() < 4) {
            activity.showResultDialog(false, activity.getString(R.string.vcode_format_error), null);
            return;
        }
        // One MultiTargetCallback of kind 18 serves both branches, which differ only in the
        // UserCallback kind: 0 for the phone request and 1 for the e-mail one.
        MultiTargetCallback result = new MultiTargetCallback(18, activity);
        if (activity.isChineseLocale) {
            activity.viewModel.api.editPhone("86", account, code).enqueue(new UserCallback(result, 0));
        } else {
            activity.viewModel.api.editEmail(account, code).enqueue(new UserCallback(result, 1));
        }
    }
}
