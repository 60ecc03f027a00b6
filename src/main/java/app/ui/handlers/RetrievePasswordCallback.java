/*
 * Handles the Retrofit replies for RetrievePasswordActivity. Mode 0 is the verification-code
 * request and any other mode is the password reset. RetrievePasswordClickListener disables
 * getCodeText before sending the code request, so each mode 0 outcome either starts
 * codeCountdownListener or decides whether to enable the button again. Reset results only show the
 * result dialog.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.ResponseCode;
import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;
import com.yscoco.lib.util.LogUtil;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import task.ActivityTask;
import ui.bindings.SettingsFormBinding;

public final class RetrievePasswordCallback implements Callback {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordCallback(RetrievePasswordActivity retrievePasswordActivity, int mode) {
        this.mode = mode;
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onResponse(Call apiRequest, Response apiResponse) {
        switch (mode) {
            case 0:
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) apiResponse.body();
                    LogUtil.info(activity.tag, "sendVerifyCode = " + commonResponse);
                    // A reply with no body counts as a failure and enables the button without
                    // showing a dialog.
                    if (commonResponse != null) {
                        int errorCode = commonResponse.getErrorCode();
                        // On error code 0 the countdown starts while the button stays disabled,
                        // and a success dialog appears.
                        if (errorCode == 0) {
                            ((SettingsFormBinding) activity.binding).getCodeText.setEnabled(false);
                            activity.codeCountdownListener.start();
                            activity.showResultDialog(true, activity.getString(R.string.get_vcode_success), null);
                        } else {
                            // Error 2014 is the one code that keeps the button disabled; every
                            // other error code enables it after its message is shown.
                            activity.showResultDialog(false, ResponseCode.getCodeString(activity, errorCode), null);
                            ((SettingsFormBinding) activity.binding).getCodeText.setEnabled(commonResponse.getErrorCode() != 2014);
                        }
                    } else {
                        ((SettingsFormBinding) activity.binding).getCodeText.setEnabled(true);
                    }
                } else {
                    // A non-2xx HTTP status has no error code to look up, so the generic text is
                    // shown and the button is enabled.
                    String str = activity.getString(R.string.get_vcode_failed);
                    activity.showResultDialog(false, str, null);
                    ((SettingsFormBinding) activity.binding).getCodeText.setEnabled(true);
                    return;
                }
                return;
            default:
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse2 = (CommonResponse) apiResponse.body();
                    // A null body and a nonzero error code both fail. Only the second gets a
                    // code-specific message from ResponseCode.
                    if (commonResponse2 == null || commonResponse2.getErrorCode() != 0) {
                        String codeString = commonResponse2 == null
                                ? activity.getString(R.string.retrieve_password_fail)
                                : ResponseCode.getCodeString(activity, commonResponse2.getErrorCode());
                        activity.showResultDialog(false, codeString, null);
                        return;
                    } else {
                        String str2 = activity.getString(R.string.retrieve_password_success);
                        // Only a successful reset passes a dialog callback, ActivityTask(15,
                        // this). Failures pass null.
                        ActivityTask callback = new ActivityTask(15, this);
                        activity.showResultDialog(true, str2, callback);
                        return;
                    }
                } else {
                    String str3 = activity.getString(R.string.retrieve_password_fail);
                    activity.showResultDialog(false, str3, null);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Call apiRequest, Throwable throwable) {
        switch (mode) {
            case 0:
                // A network failure on the code request also enables the button again; otherwise
                // it would stay disabled with no countdown running.
                String str = activity.getString(R.string.get_vcode_failed);
                activity.showResultDialog(false, str, null);
                ((SettingsFormBinding) activity.binding).getCodeText.setEnabled(true);
                return;
            default:
                String str2 = activity.getString(R.string.retrieve_password_fail);
                activity.showResultDialog(false, str2, null);
                return;
        }
    }
}
