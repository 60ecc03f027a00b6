/*
 * One class serves several screens: kind decides which callbacks apply, and target is cast to that
 * kind's activity or helper. For kind 14, onCheckedChanged either sends a fixed preset at once or
 * asks the view model for a custom set. The answer to that request comes back through onEqLoaded
 * or onFail, and both end in showAndSend on the UI thread.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import app.model.EqCallback;
import app.support.MultiAdapter;
import app.ui.handlers.EqVisibilityRunnable;
import app.ui.handlers.RetrievePasswordCallback;
import app.ui.handlers.ToggleResultListener;
import app.ui.handlers.UserInfoPickCallback;
import app.viewmodel.ProfileEditCallback;
import app.viewmodel.UserOpListener;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.database.entity.EqInfoEntity;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;

import data.EqPreset;
import dialog.ConfirmCallback;
import permission.PermissionRequest;
import permission.util.ToggleListener;

/**
 * Shared task; kind picks the role and target what it works on.
 * 12: the scan permissions came back; granted opens the scan.
 * 14: the EQ preset group (and, for a custom set, the loader of its stored bands).
 * 15: the password was reset; confirming closes the screen.
 * 18: confirming asks for the camera, then opens the camera picker.
 * 19: the avatar upload: the uploaded path is set as the avatar, then the screen refreshes.
 * 20: holds the scan's view model (viewModel), which the scan results go to.
 */
public final class ActivityTask implements ToggleListener, com.dalravik.yeahbox.ui.weight.OnCheckedChangeListener, ConfirmCallback,
        UserOpListener, EqCallback, picker.TimeFormatter {
    public final int kind;
    public final Object target;
    public final Object viewModel;

    public ActivityTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // viewModel always holds the same reference as target.
        this.viewModel = target;
    }

    /** Kind 12: the permission request answered. */
    @Override
    public void onToggle(boolean granted) {
        // A refusal does nothing; only a grant opens the scan screen, through the list activity
        // held as the adapter's delegate.
        if (granted) {
            ((DeviceListActivity) ((MultiAdapter) target).delegate).openActivity(DeviceScanActivity.class);
        }
    }

    /** Kind 14: a preset was checked; its bands are shown and, when the user chose it, sent. */
    @Override
    public void onCheckedChanged(int checkedId, boolean fromUser) {
        EqActivity activity = (EqActivity) target;
        EqPreset preset = (EqPreset) EqActivity.radioPresets.get(checkedId);
        if (preset == null) {
            return;
        }
        activity.currentPreset = preset;
        boolean custom = preset == EqPreset.CUSTOM || preset == EqPreset.CUSTOM2;
        // Posted to the main thread's queue, so the visibility change runs after this callback
        // returns. It sends 1 for the two custom sets and 0 otherwise, and it runs even for checks
        // made by code.
        new Handler(Looper.getMainLooper()).post(new EqVisibilityRunnable(this, custom ? 1 : 0));
        // A check not made by the user, or made while suppressChange is set, updates currentPreset
        // and visibility but sends nothing.
        if (!fromUser || activity.suppressChange) {
            return;
        }
        if (custom) {
            // Custom sets are loaded by their index, with this task as the callback.
            activity.viewModel.requestData(preset.index, this);
            return;
        }
        // The clone keeps later band edits from changing the preset's own array.
        showAndSend(activity, preset.values.clone());
    }

    /**
     * Stores, draws and sends the same array, so the stored, shown and sent values match.
     */
    private static void showAndSend(EqActivity activity, int[] bands) {
        activity.bandValues = bands;
        activity.binding.equalizer.setYVal(bands);
        activity.viewModel.sendFrame(bands);
    }

    /** Kind 14: the custom set's stored bands (loaded off the main thread). */
    @Override
    public void onEqLoaded(EqInfoEntity entity) {
        int[] bands = new int[10];
        // Copies at most ten gains. For example, eight stored gains leave bands 8 and 9 at 0, and
        // twelve keep only the first ten.
        for (int i = 0; i < bands.length && i < entity.getGain().size(); i++) {
            bands[i] = entity.getGain().get(i);
        }
        EqActivity activity = (EqActivity) target;
        activity.runOnUiThread(() -> showAndSend(activity, bands));
    }

    /** Kind 14: no stored set yet; the custom set starts flat. */
    @Override
    public void onFail() {
        if (kind == 14) {
            EqActivity activity = (EqActivity) target;
            // A failed custom load falls back to a copy of CUSTOM's values.
            activity.runOnUiThread(() -> showAndSend(activity, EqPreset.CUSTOM.values.clone()));
            return;
        }
        // Any other kind is taken as the account screen and shows the modification-failed tip.
        UserInfoActivity activity = (UserInfoActivity) target;
        activity.showResultTips(false, activity.getString(R.string.modification_failed), null);
    }

    /** Kind 19: the upload gave the avatar's path (then the profile change is confirmed). */
    @Override
    public void onSuccess(Object data) {
        UserInfoActivity activity = (UserInfoActivity) target;
        // A String is the uploaded path and starts the avatar edit; any other data only refreshes
        // the user info.
        if (data instanceof String) {
            activity.viewModel.api.editAvatar((String) data).enqueue(new ProfileEditCallback(this, (String) data, 0));
            return;
        }
        activity.refreshUserInfo();
    }

    @Override
    public void onConfirm() {
        // Kind 15 closes the password screen. Every other kind treats target as a pick callback
        // and asks for the camera; the answer returns through a ToggleResultListener that holds
        // this task.
        if (kind == 15) {
            ((RetrievePasswordCallback) target).activity.finish();
            return;
        }
        UserInfoPickCallback pick = (UserInfoPickCallback) target;
        PermissionRequest request = new PermissionRequest(pick.activity);
        request.addPermission("android.permission.CAMERA");
        request.requestPermissions(new ToggleResultListener(this, 0));
    }

    @Override
    public void onCancel() {
    }
}
