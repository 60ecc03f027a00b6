/*
 * Handles the Retrofit response to the user-info request. On success it sends the session's owner
 * activity to the device list, and otherwise to the home screen, finishing that activity in every
 * case. On success it also stores the user in the shared RegistryHolder and saves it as JSON under
 * the preferences key that RegistryHolder.getUserInfo reads back.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;

import com.dalravik.yeahbox.data.bean.UserInfo;
import com.dalravik.yeahbox.data.bean.UserInfoResponse;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.HomeActivity;
import com.yscoco.lib.util.GsonUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.SpUtil;

import core.AppContext;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public final class LoginCallback implements Callback {

    public final RegistryHolder session;

    public LoginCallback() {
        // Taken once when the callback is built; owner must be an Activity by the time a response
        // arrives, or the casts throw.
        session = AppContext.registryHolder;
    }

    @Override
    public void onResponse(Call apiRequest, Response apiResponse) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + apiResponse);
        if (!apiResponse.isSuccessful()) {
            ((Activity) session.owner).startActivity(new Intent((Activity) session.owner, HomeActivity.class));
            ((Activity) session.owner).finish();
            return;
        }
        UserInfoResponse userInfoResponse = (UserInfoResponse) apiResponse.body();
        if (userInfoResponse == null) {
            LogUtil.error("LoginManager", "getUserInfoFromNet error");
            ((Activity) session.owner).startActivity(new Intent((Activity) session.owner, HomeActivity.class));
            ((Activity) session.owner).finish();
            return;
        }
        LogUtil.info("LoginManager", "getUserInfoFromNet info  " + userInfoResponse);
        // Only error code 0 counts as success; a non-2xx reply, an empty body or any other code
        // all go to HomeActivity.
        if (userInfoResponse.getErrorCode() == 0) {
            session.initializing = true;
            UserInfo userInfo = userInfoResponse.getData().getUserInfo();
            // A missing user leaves the session value and saved JSON unchanged but still opens the
            // device list.
            if (userInfo != null) {
                session.value = userInfo;
                SpUtil.getInstance().putString("user_info", GsonUtil.toJson(userInfo));
            }
            ((Activity) session.owner).startActivity(new Intent((Activity) session.owner, DeviceListActivity.class));
            ((Activity) session.owner).finish();
            return;
        }
        ((Activity) session.owner).startActivity(new Intent((Activity) session.owner, HomeActivity.class));
        ((Activity) session.owner).finish();
    }

    @Override
    public void onFailure(Call apiRequest, Throwable th) {
        LogUtil.error("LoginManager", "getUserInfoFromNet error");
        session.initializing = false;
        ((Activity) session.owner).startActivity(new Intent((Activity) session.owner, HomeActivity.class));
        ((Activity) session.owner).finish();
    }
}
