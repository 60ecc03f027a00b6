/*
 * Passes image compression for picked media on to the account screen.
 */
package app.ui.handlers;

import android.content.Context;

import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import compress.CompressListener;

import java.util.ArrayList;

import task.UserInfoCallback;

/**
 * The picker's compress engine: the picked images are compressed by the account screen.
 */
public final class UserInfoListener implements UserInfoCallback {
    public final int index;
    public final UserInfoActivity activity;

    public UserInfoListener(UserInfoActivity userInfoActivity, int i) {
        this.index = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onStartCompress(Context context, ArrayList<Object> queue, CompressListener listener) {
        // The stored activity, context, item queue and listener go straight to the static
        // compressImages. The listener is passed on unchanged, so compressImages decides when it
        // is notified.
        UserInfoActivity.compressImages(activity, context, queue, listener);
    }
}
