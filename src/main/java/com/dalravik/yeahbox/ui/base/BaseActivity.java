/*
 * Base for screens that use a view binding. Each screen gets a locale-wrapped context, is locked
 * to portrait and gets a fixed background colour. onCreate builds the subclass binding and runs
 * the subclass init hooks in a fixed order. It then links to a DeviceStateViewModel scoped to the
 * activity, pushes the current BLE connection state for the device's stored MAC into it, and
 * observes that state for the activity's lifetime. The resumed flag tracks the pause/resume
 * lifecycle for subclasses.
 */
package com.dalravik.yeahbox.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalravik.yeahbox.R;
import com.yscoco.lib.util.MultiLanguageUtils;

import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.LiveDataBinder;

import java.util.HashMap;

import binding.ActivityBinding;

import app.device.AppSettings;
import app.device.BleManager;
import app.device.ConnectedDevice;

import app.model.BooleanCallback;
import app.model.ObservableState;

import app.ui.handlers.ActivityDataObserver;

public abstract class BaseActivity<T extends ActivityBinding> extends AppCompatActivity {

    /**
     * Taken from the runtime subclass, so each concrete screen gets its own tag.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * True only between onResume and onPause; false before the first resume.
     */
    public boolean resumed;
    public T binding;
    public boolean isChineseLocale;

    /**
     * ORs the layout flags into the current visibility bits, so existing flags are kept while
     * content is laid out behind the status bar.
     */
    public static void setStatusBarTransparent(final Activity activity) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 添加flag 可以保证背景色透出

        int uiFlags = window.getDecorView().getSystemUiVisibility();
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiFlags);
        window.setStatusBarColor(Color.TRANSPARENT); // 设置为透明色
    }

    /**
     * Return the initialized {@link ActivityBinding}.
     */
    public abstract ActivityBinding createBinding();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    /**
     * Final, so every subclass gets the language-adjusted context before the base context is
     * attached.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    /**
     * Final: subclasses customise creation only through createBinding and the init hooks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isChineseLocale = MultiLanguageUtils.isChinese(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Resets the visibility bits, which clears layout flags such as those
        // setStatusBarTransparent adds.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().getDecorView().setBackgroundColor(getColor(R.color.color_191919));
        // The binding is created before any init hook runs. initViews runs first, so initData can
        // wire listeners to the views and adapters it set up, then initListeners.
        binding = (T) createBinding();
        setContentView(binding.getRoot());
        initViews();
        initData();
        initListeners();
        // The null check below means enabledData and its callback are created only the first time
        // this activity-scoped view model is set up.
        DeviceStateViewModel viewModel = new ViewModelProvider(this).get(DeviceStateViewModel.class);
        MutableLiveData liveData = viewModel.enabledData;
        ObservableState state = viewModel.protocolHandler;
        // Create the connection state holder lazily and route state callbacks into it
        if (liveData == null) {
            viewModel.enabledData = new MutableLiveData();
            state.callback = new LiveDataBinder(viewModel, 0);
        }
        BleManager bleManager = AppSettings.bleManager;
        HashMap<?, ?> deviceMap = ConnectedDevice.devicesByAddress;
        boolean connected = bleManager.isConnected(ConnectedDevice.INSTANCE.getBleMac());
        BooleanCallback callback = state.callback;
        // Pushes the connection state read now, so the observer registered below starts with a
        // value; the cast requires the callback to be a LiveDataBinder.
        if (callback != null) {
            Boolean connectedValue = connected;
            ((LiveDataBinder) callback).onResult(connectedValue);
        }
        // Bound to this activity's lifecycle, so updates arrive only while it is started, and the
        // observer stops when it is destroyed.
        viewModel.enabledData.observe(this, new ActivityDataObserver(this, 7));
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public final void openActivity(final Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * A null flag throws NullPointerException on unboxing; true leaves the activity open.
     */
    public void finishIfFalse(Boolean flag) {
        if (!flag) {
            finish();
        }
    }

}
