/*
 * Handles the Retrofit result of a profile edit, either a new avatar URL or a new nickname as
 * selected by mode, and reports it to a UserOpListener. On a response with error code 0, it first
 * writes value into the cached UserInfo held by AppContext.registryHolder and then calls onSuccess
 * with Boolean.TRUE. Null bodies, other error codes and transport failures all end in onFail.
 */
package app.viewmodel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.data.bean.UserInfo;
import com.yscoco.lib.util.LogUtil;


import app.device.RegistryHolder;

import core.AppContext;

public final class ProfileEditCallback implements Callback {
    // 0: avatar edit, otherwise nickname edit
    public final int mode;
    public final UserOpListener listener;
    /**
     * The new icon URL or nickname; it is applied to the local copy only after the server confirms
     * the change.
     */
    public final String value;

    public ProfileEditCallback(UserOpListener listener, String value, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void onResponse(Call request, Response response) {
        // The holder is read when the response arrives, so whichever holder AppContext refers to
        // at that moment is the one updated.
        RegistryHolder repository = AppContext.registryHolder;
        int i = mode;
        String str = value;
        UserOpListener listener = this.listener;
        switch (i) {
            case 0: {
                LogUtil.info("UserViewModel", "editAvatar " + response);
                CommonResponse resp = (CommonResponse) response.body();
                if (resp == null) {
                    listener.onFail();
                    return;
                }
                LogUtil.info("UserViewModel", "editAvatar response " + response);
                if (resp.getErrorCode() == 0) {
                    // The cache may hold no user yet; the edit is then still reported as a
                    // success, with no local update.
                    UserInfo userInfo = repository.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setIconUrl(str);
                    }
                    listener.onSuccess(Boolean.TRUE);
                    return;
                }
                listener.onFail();
                return;
            }
            default: {
                LogUtil.info("UserViewModel", "editNickname " + response);
                CommonResponse resp = (CommonResponse) response.body();
                // A null body also covers non-2xx HTTP responses.
                if (resp == null) {
                    listener.onFail();
                    return;
                }
                if (resp.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editNickname SUCCESS " + resp.getMessage());
                    UserInfo userInfo = repository.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setNickName(str);
                    }
                    listener.onSuccess(Boolean.TRUE);
                    return;
                }
                LogUtil.error("UserViewModel", "editNickname error " + resp.getMessage());
                listener.onFail();
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call request, Throwable t) {
        int i = mode;
        UserOpListener listener = this.listener;
        // Both modes report the same failure; only the nickname path logs the throwable.
        switch (i) {
            case 0:
                listener.onFail();
                return;
            default:
                LogUtil.info("UserViewModel", "editNickname " + t);
                listener.onFail();
                return;
        }
    }
}
