/*
 * Handles the Retrofit replies for RegisterActivity. Mode 0 is the verification-code request and
 * any other mode is the registration request. The code request result decides whether getCodeText
 * stays disabled and whether codeCountdownListener starts. The registration result is shown in the
 * activity's result dialog.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.ResponseCode;
import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;
import com.yscoco.lib.util.LogUtil;
import actions.ResultAction;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import ui.bindings.RegisterFormBinding;

public final class RegisterCallback implements Callback {

    public final int mode;
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override
    public final void onResponse(Call apiRequest, Response apiResponse) {
        // Mode 0 must always leave getCodeText either re-enabled or covered by a running
        // countdown; otherwise the user cannot ask for another code.
        switch (mode) {
            case 0:
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) apiResponse.body();
                    LogUtil.info(activity.tag, "sendVerifyCode = " + commonResponse);
                    // A successful HTTP reply without a body re-enables the button so the user can
                    // try again.
                    if (commonResponse != null) {
                        int errorCode = commonResponse.getErrorCode();
                        // Error code 0 is success. The button stays disabled and the countdown
                        // starts; CodeCountdownTimer in mode 0 is the code here that re-enables
                        // getCodeText when it finishes.
                        if (errorCode == 0) {
                            ((RegisterFormBinding) activity.binding).getCodeText.setEnabled(false);
                            activity.codeCountdownListener.start();
                            activity.showResultDialog(true, activity.getString(R.string.get_vcode_success), null);
                        } else {
                            // The server's code is turned into a message by ResponseCode. The
                            // button stays disabled only when the code is 2014, and any other
                            // error code enables it.
                            activity.showResultDialog(false, ResponseCode.getCodeString(activity, errorCode), null);
                            ((RegisterFormBinding) activity.binding).getCodeText.setEnabled(commonResponse.getErrorCode() != 2014);
                        }
                    } else {
                        ((RegisterFormBinding) activity.binding).getCodeText.setEnabled(true);
                    }
                } else {
                    // A non-2xx HTTP status gets the generic failure text, since there is no error
                    // code to look up.
                    String str = activity.getString(R.string.get_vcode_failed);
                    activity.showResultDialog(false, str, null);
                    ((RegisterFormBinding) activity.binding).getCodeText.setEnabled(true);
                    return;
                }
                return;
            default:
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse2 = (CommonResponse) apiResponse.body();
                    LogUtil.info(activity.tag, "registerUser commonResponse = " + commonResponse2);
                    if (commonResponse2 != null && commonResponse2.getErrorCode() == 0) {
                        String str2 = activity.getString(R.string.register_success);
                        // On success the dialog is given ResultAction(15, this) as its callback.
                        // Every failure path passes null.
                        activity.showResultDialog(true, str2, new ResultAction(15, this));
                        return;
                    } else {
                        // A missing body falls back to the generic register_fail text; otherwise
                        // the server's error code picks the message.
                        String message = commonResponse2 == null
                                ? activity.getString(R.string.register_fail)
                                : ResponseCode.getCodeString(activity, commonResponse2.getErrorCode());
                        activity.showResultDialog(false, message, null);
                        return;
                    }
                } else {
                    String str3 = activity.getString(R.string.register_fail);
                    activity.showResultDialog(false, str3, null);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Call apiRequest, Throwable throwable) {
        switch (mode) {
            case 0:
                // A network or conversion failure is handled like an HTTP error: the generic
                // message is shown and, for mode 0, the button is enabled again.
                String str = activity.getString(R.string.get_vcode_failed);
                activity.showResultDialog(false, str, null);
                ((RegisterFormBinding) activity.binding).getCodeText.setEnabled(true);
                return;
            default:
                String str2 = activity.getString(R.string.register_fail);
                activity.showResultDialog(false, str2, null);
                return;
        }
    }
}
