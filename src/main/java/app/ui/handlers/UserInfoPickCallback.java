/*
 * Takes the media picker's result, picks a file path for the first chosen item and uploads it as
 * the avatar. A cancelled pick shows a failure tip instead.
 */
package app.ui.handlers;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.StringUtil;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public final class UserInfoPickCallback implements OnResultCallbackListener {
    public final UserInfoActivity activity;

    public UserInfoPickCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        String str;
        // The list must hold at least one item. Only the first is used, and a null first item ends
        // the call.
        LocalMedia localMedia = (LocalMedia) arrayList.get(0);
        if (localMedia == null) {
            return;
        }
        // The compressed path wins over the real path. When both are empty, str becomes empty and
        // the next check returns without uploading.
        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
            str = localMedia.getCompressPath();
        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
            str = localMedia.getRealPath();
        } else {
            str = "";
        }
        if (StringUtil.isNullOrEmpty(str)) {
            return;
        }
        UserInfoActivity userInfoActivity = this.activity;
        LogUtil.info(userInfoActivity.tag, "choose path = " + str);
        UserInfoActivity.uploadAvatar(userInfoActivity, str);
    }

    @Override
    public final void onCancel() {
        UserInfoActivity userInfoActivity = this.activity;
        // Shows the failure tip with the modification failed text and a null third argument.
        userInfoActivity.showResultTips(false, userInfoActivity.getString(R.string.modification_failed), null);
    }
}
