/*
 * Serves both as a view binding and as a confirm-dialog callback, and kind decides what confirming
 * does. The choice of constructor matters: the one taking kind second leaves callback null, while
 * the one taking kind last also stores target as callback.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.handlers.ToggleResultListener;
import app.ui.handlers.UserInfoPickCallback;

import binding.ActivityBinding;

import com.dalravik.yeahbox.ui.activity.DeviceListActivity;

import dialog.ConfirmCallback;

import permission.PermissionRequest;

/**
 * Shared holder; kind picks the role. 5: the splash screen's binding (target is the root).
 * 6: confirming deletes the saved speaker whose address is value. 7: confirming asks for the
 * image permission in value, then opens the album (callback is the photo pick callback).
 */
public final class ActionHolder implements ActivityBinding, ConfirmCallback {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object callback;

    public ActionHolder(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.callback = null;
    }

    public ActionHolder(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.callback = target;
    }

    /**
     * Valid only when target is the root ConstraintLayout; any other target fails the cast.
     */
    @Override
    public View getRoot() {
        return (ConstraintLayout) target;
    }

    @Override
    public void onConfirm() {
        if (kind == 6) {
            ((DeviceListActivity) target).viewModel.monitor.removeDevice((String) value);
            return;
        }
        // Every kind other than 6 reaches this path. Such holders need the constructor that sets
        // callback, which must be a UserInfoPickCallback, and value must be the permission name.
        UserInfoPickCallback pick = (UserInfoPickCallback) callback;
        PermissionRequest request = new PermissionRequest(pick.activity);
        request.addPermission((String) value);
        request.requestPermissions(new ToggleResultListener(this, 1));
    }

    /**
     * Cancelling does nothing, whatever the kind.
     */
    @Override
    public void onCancel() {
    }
}
