/*
 * Retrofit callback whose handling is picked by mode: 0 handles a login reply, 1 a
 * verification-code request from UpPhoneActivity, and any other mode a logout reply, which is only
 * logged. payload must be the LoginActivity for mode 0 and the UpPhoneActivity for mode 1.
 * Retrofit calls onResponse for every HTTP reply, error statuses included, and onFailure when no
 * reply arrives.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.ResponseCode;
import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.data.bean.LoginResponse;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.yscoco.lib.util.ActivityUtil;
import com.yscoco.lib.util.LogUtil;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import ui.bindings.UpPhoneBinding;

public final class ResponseHandler implements Callback {
    public final int mode;
    public final Object payload;

    public ResponseHandler(int mode, Object obj) {
        this.mode = mode;
        this.payload = obj;
    }

    @Override // app.network.Callback
    public final void onResponse(Call apiRequest, Response apiResponse) {
        switch (this.mode) {
            case 0:
                // isSuccessful covers only 2xx statuses; any other status shows the generic login
                // failure.
                if (apiResponse.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) apiResponse.body();
                    // Only a body with error code 0 counts as logged in; the device list opens and
                    // the login screen finishes, so it leaves the back stack.
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        LoginActivity loginActivity = (LoginActivity) this.payload;
                        ActivityUtil.jump(loginActivity, DeviceListActivity.class);
                        loginActivity.finish();
                        return;
                    }
                    LoginActivity loginActivity2 = (LoginActivity) this.payload;
                    // A missing body gets the generic message; a nonzero code is turned into its
                    // own text by ResponseCode.
                    String codeString = loginResponse == null
                            ? loginActivity2.getString(R.string.login_fail)
                            : ResponseCode.getCodeString(loginActivity2, loginResponse.getErrorCode());
                    loginActivity2.showErrorDialog(codeString);
                    return;
                }
                LoginActivity loginActivity3 = (LoginActivity) this.payload;
                String loginFailMessage = loginActivity3.getString(R.string.login_fail);
                loginActivity3.showErrorDialog(loginFailMessage);
                return;
            case 1:
                UpPhoneActivity upPhoneActivity = (UpPhoneActivity) this.payload;
                int upPhoneIndex = UpPhoneActivity.DEFAULT_INDEX;
                LogUtil.info(upPhoneActivity.tag, "sendVerifyCode " + apiResponse);
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) apiResponse.body();
                    LogUtil.info(upPhoneActivity.tag, "sendVerifyCode = " + commonResponse);
                    // On success the code button is disabled and the countdown started, before the
                    // success dialog is shown.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((UpPhoneBinding) upPhoneActivity.binding).codeButton.setEnabled(false);
                        upPhoneActivity.countdownListener.start();
                        upPhoneActivity.showResultDialog(true, upPhoneActivity.getString(R.string.get_vcode_success), null);
                        return;
                    }
                    // Same fallback as login: generic failure text for a missing body, the code's
                    // own text otherwise.
                    upPhoneActivity.showResultDialog(false, commonResponse == null
                            ? upPhoneActivity.getString(R.string.get_vcode_failed)
                            : ResponseCode.getCodeString(upPhoneActivity, commonResponse.getErrorCode()), null);
                    return;
                }
                upPhoneActivity.showResultDialog(false, upPhoneActivity.getString(R.string.get_vcode_failed), null);
                return;
            default:
                // Logout results are only logged and never shown to the user; a failed status logs
                // just this first line.
                LogUtil.info("UserViewModel", "logout = " + apiResponse);
                if (apiResponse.isSuccessful()) {
                    LogUtil.info("UserViewModel", "logout = " + ((CommonResponse) apiResponse.body()));
                    return;
                }
                return;
        }
    }

    @Override // app.network.Callback
    public final void onFailure(Call apiRequest, Throwable th) {
        switch (this.mode) {
            case 0:
                // Network or unexpected errors end like a failed status: login shows the generic
                // failure text.
                LoginActivity loginActivity = (LoginActivity) this.payload;
                String loginFailMessage = loginActivity.getString(R.string.login_fail);
                loginActivity.showErrorDialog(loginFailMessage);
                return;
            case 1:
                // The code request shows the generic failure dialog.
                UpPhoneActivity upPhoneActivity = (UpPhoneActivity) this.payload;
                String vcodeFailMessage = upPhoneActivity.getString(R.string.get_vcode_failed);
                int upPhoneIndex = UpPhoneActivity.DEFAULT_INDEX;
                upPhoneActivity.showResultDialog(false, vcodeFailMessage, null);
                return;
            // A logout failure is ignored.
            default:
                return;
        }
    }
}
