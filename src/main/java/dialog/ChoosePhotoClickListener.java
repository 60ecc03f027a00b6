/*
 * Handles taps on the three rows of ChoosePhotoDialog, with the int type given at construction
 * choosing the action. Every branch first dismisses the dialog. The camera and gallery branches
 * then act only when the dialog has a userInfoHost, and they check one runtime permission against
 * the host's UserInfoActivity. If the permission is granted, the camera picker or photo selector
 * opens at once. Otherwise a tips dialog shows a permission prompt and carries a follow-up object
 * built from the host.
 */
package dialog;

import android.os.Build;
import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;

import app.support.ActionHolder;
import app.ui.handlers.UserInfoPickCallback;
import task.ActivityTask;
import permission.util.CollectionUtil;
import permission.util.PermissionUtil;

import java.util.ArrayList;

public final class ChoosePhotoClickListener implements View.OnClickListener {
    /**
     * ChoosePhotoDialog sets this to 0, 1 or 2; any value other than 0 or 1, including 2, takes
     * the default branch.
     */
    public final int type;
    public final ChoosePhotoDialog dialog;

    public ChoosePhotoClickListener(ChoosePhotoDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0: cancel, 1: camera, otherwise: image from storage
        switch (this.type) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1: {
                this.dialog.dismiss();
                // With a null host nothing can act on the choice, so the tap only closes the
                // dialog.
                UserInfoPickCallback host = this.dialog.userInfoHost;
                if (host != null) {
                    String[] callback = {"android.permission.CAMERA"};
                    ArrayList<String> cameraPermission = CollectionUtil.arrayListOf(callback);
                    UserInfoActivity activity = host.activity;
                    boolean callback2 = PermissionUtil.hasPermissions(activity, cameraPermission);
                    // Without the camera permission the picker is not opened here; the tips dialog
                    // gets an ActivityTask built from the host instead.
                    if (!callback2) {
                        String newTitle = activity.getString(R.string.camera_permission_prompt);
                        ActivityTask callback4 = new ActivityTask(18, host);
                        UserInfoActivity.showTipsDialog(activity, newTitle, callback4);
                    } else {
                        UserInfoActivity.showCameraPicker(activity);
                    }
                }
                break;
            }
            default: {
                this.dialog.dismiss();
                UserInfoPickCallback userInfo = this.dialog.userInfoHost;
                if (userInfo != null) {
                    // API level 33 and up ask for the media-images permission, older levels for
                    // external storage; e.g. SDK_INT 33 gives READ_MEDIA_IMAGES and SDK_INT 32
                    // gives READ_EXTERNAL_STORAGE.
                    String imageStorePermission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                    String[] arr = {imageStorePermission};
                    ArrayList<String> permissions = CollectionUtil.arrayListOf(arr);
                    UserInfoActivity context = userInfo.activity;
                    boolean hasStorePermission = PermissionUtil.hasPermissions(context, permissions);
                    if (!hasStorePermission) {
                        String readStorage = context.getString(R.string.storage_permission_prompt);
                        // The ActionHolder gets the same permission name that was just checked,
                        // together with the host.
                        ActionHolder actionHolder = new ActionHolder(userInfo, imageStorePermission, 7);
                        UserInfoActivity.showTipsDialog(context, readStorage, actionHolder);
                    } else {
                        UserInfoActivity.showPhotoSelector(context);
                    }
                }
            }
        }
    }
}
