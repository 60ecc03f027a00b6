/*
 * One class serves many listener interfaces. kind selects the behaviour and target holds the
 * object that behaviour works on, cast to a different type in each method. A method only makes
 * sense for the kinds that set up a matching target, and any other target fails with
 * ClassCastException. Kind 0 builds an OkHttpClient and sends signed form posts, handing each
 * response to a kind-0 Dispatcher. The dialog, switch, equalizer, light and user-operation methods
 * read and update fields on the activities stored in target. They also forward to those
 * activities' view models or to new Dispatcher instances.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.PopupWindow;

import api.RequestCallback;

import core.AppContext;

import app.multi.Dispatcher;
import app.network.FormFields;
import app.ui.handlers.UserInfoLoadCallback;
import app.viewmodel.UserOpListener;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.ResponseCode;
import com.dalravik.yeahbox.data.bean.CommonResponse;
import com.dalravik.yeahbox.data.bean.UserInfo;
import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.LightActivity;
import com.dalravik.yeahbox.ui.activity.SplashActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.dalravik.yeahbox.ui.weight.EqualizerView;
import com.github.iielse.switchbutton.SwitchView;
import com.yscoco.lib.util.ContextUtil;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import model.PowerState;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shared implementation of several callbacks; kind selects the behaviour and target holds the
 * object it works on. Kind 0 is the app's signed-request client (instance).
 */
public class MultiTargetCallback implements PopupWindow.OnDismissListener, dialog.ConfirmCallback,
        SwitchView.OnStateChangedListener, EqualizerView.OnEqualizerChangeListener,
        com.dalravik.yeahbox.ui.weight.OnCheckedChangeListener, UserOpListener, OnResultCallbackListener {

    /**
     * A static slot for one shared instance. Nothing in this class assigns it.
     */
    public static MultiTargetCallback instance;

    public final int kind;
    /**
     * Left public and mutable, so the object a method casts to can be swapped after construction.
     */
    public Object target;

    public MultiTargetCallback(int kind) {
        this.kind = kind;
        // Only kind 0 creates its own client. postSignedRequest casts target to OkHttpClient, so
        // on other kinds it fails unless a client was passed in as target.
        if (kind == 0) {
            target = new OkHttpClient();
        }
    }

    public MultiTargetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Posts the form to the maker's server at path, signed with the app id and key kept under
     * "ysapp": sign is the MD5 of appId, timestamp and appKey. The answer goes to callback.
     */
    public final void postSignedRequest(String path, FormFields form, RequestCallback callback) {
        Context context = ContextUtil.getAppContext();
        // The app id and key are read from the "ysapp" preferences file on every request, so
        // changes take effect on the next call.
        SPUtils sp = SPUtils.getInstance("ysapp");
        String appId = sp.getString("appId");
        // The timestamp is in milliseconds and feeds both the form and the digest, so both use the
        // same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        form.add("appId", appId);
        form.add("timestamp", timestamp);
        // appId, the timestamp and appKey are joined with no separator before hashing. Only the
        // lowercase hex digest is sent, never appKey itself.
        form.add("sign", EncryptUtils.encryptMD5ToString(appId + timestamp + sp.getString("appKey")).toLowerCase());
        Request request = new Request.Builder()
                .url(context.getString(R.string.base_url) + path)
                .post(form.build())
                .build();
        Call call = ((OkHttpClient) target).newCall(request);
        // The call runs asynchronously and this method returns at once. The response or failure
        // reaches the kind-0 Dispatcher that wraps callback.
        call.enqueue(new Dispatcher(0, callback));
    }

    /** Kind 14: the splash agreement closed; once agreed, the start goes on. */
    @Override
    public final void onDismiss() {
        SplashActivity activity = (SplashActivity) target;
        // The install flag defaults to true, so initListeners runs only once the flag has been
        // stored as false. Otherwise dismissing does nothing.
        if (!activity.getSharedPreferences("sp_name", Context.MODE_PRIVATE).getBoolean("install", true)) {
            activity.initListeners();
        }
    }

    /** Kind 11: the location prompt was confirmed, so open the location settings. */
    @Override
    public final void onConfirm() {
        Context activity = (DeviceListActivity) target;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the system location settings screen through the activity held in target.
        activity.startActivity(intent);
    }

    @Override
    public final void onCancel() {
        // Only kind 17 reacts to cancel, by showing a failure tip. Every other kind ignores it.
        if (kind == 17) {
            UserInfoActivity activity = (UserInfoActivity) target;
            activity.showResultTips(false, activity.getString(R.string.modification_failed), null);
        }
    }

    /** Kind 10: the bass switch; the speaker's answer sets the switch. */
    @Override
    public final void toggleToOn(SwitchView view) {
        ((DeviceActivity) target).viewModel.setLevel(PowerState.On);
    }

    /**
     * Both directions send a level only and never set the switch, so its shown state follows the
     * speaker's answer.
     */
    @Override
    public final void toggleToOff(SwitchView view) {
        ((DeviceActivity) target).viewModel.setLevel(PowerState.OFF);
    }

    /** Kind 12: a band was dragged; the ten bands are sent, and kept when a custom set is on. */
    @Override
    public final void onEqualizerChange(int[] values) {
        EqActivity activity = (EqActivity) target;
        // Cloned so that later changes the view makes to its array do not alter the stored values.
        activity.bandValues = values.clone();
        // Only the two custom presets are saved. Built-in presets keep their own values.
        if (activity.currentPreset == data.EqPreset.CUSTOM || activity.currentPreset == data.EqPreset.CUSTOM2) {
            activity.viewModel.sendValues(activity.bandValues, activity.currentPreset.index);
        }
        // The live frame is sent for every preset, so the speaker hears each drag right away.
        activity.viewModel.sendFrame(activity.bandValues);
    }

    /** Kind 13: an effect button of the light screen was checked. */
    @Override
    public final void onCheckedChanged(int checkedId, boolean fromUser) {
        LightActivity activity = (LightActivity) target;
        // radioModes maps the checked button id to its effect. An unknown id, or no light state
        // loaded yet, ignores the check.
        app.effect.LightEffect effect = (app.effect.LightEffect) LightActivity.radioModes.get(checkedId);
        if (effect == null || activity.lightState == null) {
            return;
        }
        activity.lightState.effect = effect;
        // Monochrome needs a colour to be picked, so it opens the colour panel. Every other effect
        // opens the effect panel.
        if (effect == app.effect.LightEffect.MONOCHROME) {
            LightActivity.showColorPanel(activity);
        } else {
            LightActivity.showEffectPanel(activity);
        }
        // Only checks made by the user are sent. Checks set by code, such as when the screen shows
        // the speaker's state, are not echoed back.
        if (fromUser) {
            activity.viewModel.sendConfig(activity.lightState);
        }
    }

    /**
     * Kind 16: logout or deletion went through, so go to the login screen (Dispatcher's default).
     * Kind 18: the new phone or e-mail was answered; once changed, the stored user holds it (the
     * phone in a Chinese locale, the e-mail otherwise) and the dialog's buttons close the screen.
     */
    @Override
    public final void onSuccess(Object data) {
        // Kind 18 expects a CommonResponse in data. Every other kind ignores data and just
        // confirms below.
        if (kind == 18) {
            UpPhoneActivity activity = (UpPhoneActivity) target;
            CommonResponse response = (CommonResponse) data;
            // An error code of 0 counts as success, and any other code is turned into message text
            // by ResponseCode.
            boolean ok = response.getErrorCode() == 0;
            if (ok) {
                // The registry's UserInfo is changed in place, so screens that read the stored
                // user see the new account. It must not be null here.
                UserInfo userInfo = AppContext.registryHolder.getUserInfo();
                String account = String.valueOf(activity.binding.phone.getText());
                if (activity.isChineseLocale) {
                    userInfo.setUserName(account);
                } else {
                    userInfo.setEmail(account);
                }
            }
            // Only a successful change gets a Dispatcher(18) action for the dialog's buttons. A
            // failure shows the message with a null action.
            activity.showResultDialog(ok, ok ? activity.getString(R.string.modification_success)
                    : ResponseCode.getCodeString(activity, response.getErrorCode()), ok ? new Dispatcher(18, this) : null);
            return;
        }
        // Reached for every kind except 18: confirms through a new kind-0 Dispatcher that wraps
        // this callback.
        new Dispatcher(0, this).onConfirm();
    }

    @Override
    public final void onFail() {
        // Kind 18 shows its failure in the dialog. Other kinds show a tip on the user-info screen
        // instead.
        if (kind == 18) {
            UpPhoneActivity activity = (UpPhoneActivity) target;
            activity.showResultDialog(false, activity.getString(R.string.modification_failed), null);
            return;
        }
        // For those other kinds, target must be a UserInfoLoadCallback, whose activity shows the
        // tip.
        UserInfoActivity activity = ((UserInfoLoadCallback) target).activity;
        activity.showResultTips(false, activity.getString(R.string.modification_failed), null);
    }

    /** Kind 17: the camera took a picture; it is uploaded as the new avatar. */
    @Override
    public final void onResult(ArrayList result) {
        // A new UserInfoPickCallback is made on each call, so no state carries over between
        // pictures.
        new app.ui.handlers.UserInfoPickCallback((UserInfoActivity) target).onResult(result);
    }
}
