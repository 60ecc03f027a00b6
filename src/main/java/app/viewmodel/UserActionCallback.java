/*
 * Wraps another Retrofit callback for registration or login, as chosen by mode, and then forwards
 * the outcome to it. For registration it only logs. For a successful login with error code 0, it
 * first marks the shared RegistryHolder as initializing, stores the token and user info there, and
 * persists both through SpUtil. The delegate therefore sees the saved state when it runs.
 */
package app.viewmodel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dalravik.yeahbox.data.bean.LoginResponse;
import com.dalravik.yeahbox.data.bean.UserInfo;
import com.yscoco.lib.util.GsonUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.SpUtil;


import app.device.RegistryHolder;

import core.AppContext;

public final class UserActionCallback implements Callback {
    // 0: registration, otherwise login
    public final int mode;
    /**
     * Receives the response or failure after this wrapper's own handling, with the same Call and
     * Response objects.
     */
    public final Callback delegate;

    public UserActionCallback(Callback delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(Call request, Response response) {
        int i = mode;
        Callback forwardCallback = delegate;
        switch (i) {
            case 0:
                LogUtil.info("UserViewModel", "registerUser response = " + response);
                forwardCallback.onResponse(request, response);
                return;
            default:
                LogUtil.info("UserViewModel", "login = " + response);
                if (response.isSuccessful()) {
                    LoginResponse user = (LoginResponse) response.body();
                    LogUtil.info("UserViewModel", "login data = " + user);
                    if (user != null && user.getErrorCode() == 0) {
                        RegistryHolder repository = AppContext.registryHolder;
                        repository.initializing = true;
                        String token = user.getData().getToken();
                        // A missing token or missing user info leaves the earlier stored value in
                        // place instead of clearing it.
                        if (token != null) {
                            repository.source = token;
                            // token
                            SpUtil.getInstance().putString("user_token", token);
                        }
                        UserInfo info = user.getData().getUserInfo();
                        if (info != null) {
                            repository.value = info;
                            // user info
                            SpUtil.getInstance().putString("user_info", GsonUtil.toJson(info));
                        }
                    }
                }
                // Forwarded whether or not the login succeeded, so the delegate must check the
                // response itself.
                forwardCallback.onResponse(request, response);
                return;
        }
    }

    @Override
    public final void onFailure(Call request, Throwable throwable) {
        int i = mode;
        Callback forwardCallback = delegate;
        switch (i) {
            case 0:
                forwardCallback.onFailure(request, throwable);
                return;
            default:
                forwardCallback.onFailure(request, throwable);
                return;
        }
    }
}
