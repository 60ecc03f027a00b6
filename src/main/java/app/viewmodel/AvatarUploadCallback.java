/*
 * Turns the Retrofit result of an avatar upload into one listener call: onSuccess with the
 * uploaded file's path, or onFail.
 */
package app.viewmodel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dalravik.yeahbox.data.bean.UploadFileResponse;
import com.yscoco.lib.util.LogUtil;


import task.ActivityTask;

public final class AvatarUploadCallback implements Callback<UploadFileResponse> {
    public final UserOpListener listener;

    public AvatarUploadCallback(ActivityTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call request, Response response) {
        LogUtil.info("UserViewModel", "uploadPic " + response);
        UploadFileResponse data = (UploadFileResponse) response.body();
        UserOpListener listener = this.listener;
        // A null body also covers non-2xx HTTP responses, which Retrofit delivers without a parsed
        // body.
        if (data == null) {
            listener.onFail();
            return;
        }
        LogUtil.info("UserViewModel", "uploadPic response " + data);
        // Success needs both error code 0 and a non-null data block; any other code falls through
        // to onFail.
        if (data.getErrorCode() == 0) {
            UploadFileResponse.UploadFileData fileData = data.getData();
            if (fileData == null) {
                listener.onFail();
                return;
            }
            String path = fileData.getPath();
            listener.onSuccess(path);
            return;
        }
        listener.onFail();
    }

    @Override
    public final void onFailure(Call request, Throwable t) {
        // Network or conversion errors are logged under the editAvatar label and reported as a
        // plain failure.
        LogUtil.info("UserViewModel", "editAvatar " + t);
        listener.onFail();
    }
}
