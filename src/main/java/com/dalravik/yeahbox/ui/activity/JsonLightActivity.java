/*
 * Shows a list of light effects read from the raw light JSON resource, together with a color
 * picker. initViews parses the resource into a LightConfig and hands its effects to a LightAdapter
 * shown in rv_light. initData hooks the picker, its background and the adapter's lightListener to
 * handlers bound to this activity. initListeners observes the DeviceSettingsViewModel state
 * through an ActivityDataObserver with index 3. initData writes to adapter, so initViews must have
 * created it first.
 */
package com.dalravik.yeahbox.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LightAdapter;
import binding.ActivityBinding;
import ui.bindings.ColorPickerBinding;
import app.callback.PreferenceStore;
import data.LightConfig;
import app.effect.LightState;
import app.device.ConnectedDevice;
import app.multi.Dispatcher;
import androidx.lifecycle.ViewModelProvider;
import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.ColorChangeListener;
import app.ui.handlers.SoundEffectClickListener;
import app.viewmodel.DeviceSettingsViewModel;
import views.ViewBinder;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.hjq.shape.view.ShapeView;
import com.yscoco.lib.util.GsonUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

import top.defaults.colorpicker.ColorPickerView;

public class JsonLightActivity extends BaseActivity<ColorPickerBinding> {

    public static final int DEFAULT_MODE = 0;
    public DeviceSettingsViewModel viewModel;
    public LightState lightData;
    /**
     * Created in initViews and null until then.
     */
    public LightAdapter adapter;
    public boolean pendingUpdate;

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_json_light, null, false);
        // missingId is updated before each lookup so that the thrown message names the first view
        // the layout lacks; e.g. a missing rv_light leaves missingId at R.id.rv_light.
        int missingId = R.id.colorPicker;
        ColorPickerView colorPicker = (ColorPickerView) ViewBinder.findChildViewById(view, R.id.colorPicker);
        if (colorPicker != null) {
            missingId = R.id.colorPickerBg;
            ShapeView colorPickerBg = (ShapeView) ViewBinder.findChildViewById(view, R.id.colorPickerBg);
            if (colorPickerBg != null) {
                missingId = R.id.img_notedit_color;
                ImageView imgNoteditColor = (ImageView) ViewBinder.findChildViewById(view, R.id.img_notedit_color);
                if (imgNoteditColor != null) {
                    missingId = R.id.img_notedit_color_bg;
                    ImageView imgNoteditColorBg = (ImageView) ViewBinder.findChildViewById(view, R.id.img_notedit_color_bg);
                    if (imgNoteditColorBg != null) {
                        missingId = R.id.iv_add;
                        // iv_add, toolbar, topLayout and tv_title are only checked for presence;
                        // nine of the twelve views found are kept in the binding.
                        if (ViewBinder.findChildViewById(view, R.id.iv_add) != null) {
                            missingId = R.id.iv_back;
                            ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_back);
                            if (ivBack != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                missingId = R.id.rv_light;
                                RecyclerView rvLight = (RecyclerView) ViewBinder.findChildViewById(view, R.id.rv_light);
                                if (rvLight != null) {
                                    missingId = R.id.selectColorView;
                                    ShapeView selectColorView = (ShapeView) ViewBinder.findChildViewById(view, R.id.selectColorView);
                                    if (selectColorView != null) {
                                        missingId = R.id.showColorBg;
                                        ShapeView showColorBg = (ShapeView) ViewBinder.findChildViewById(view, R.id.showColorBg);
                                        if (showColorBg != null) {
                                            missingId = R.id.toolbar;
                                            if (ViewBinder.findChildViewById(view, R.id.toolbar) != null) {
                                                missingId = R.id.topLayout;
                                                if (ViewBinder.findChildViewById(view, R.id.topLayout) != null) {
                                                    missingId = R.id.tv_title;
                                                    if (ViewBinder.findChildViewById(view, R.id.tv_title) != null) {
                                                        return new ColorPickerBinding(rootLayout, colorPicker, colorPickerBg,
                                                                imgNoteditColor, imgNoteditColorBg, ivBack, rvLight,
                                                                selectColorView, showColorBg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // The view model is scoped to this activity, and the observer gets state updates only
        // while the lifecycle is at least started.
        viewModel = new ViewModelProvider(this).get(DeviceSettingsViewModel.class);
        viewModel.getStateLiveData().observe(this, new ActivityDataObserver(this, 3));
    }

    @Override
    public final void initData() {
        // The background shape takes a SoundEffectClickListener with index 2, and each color the
        // picker reports goes to a ColorChangeListener with index 0.
        binding.colorPickerBg.setOnClickListener(new SoundEffectClickListener(2, this));
        binding.colorPicker.subscribe(new ColorChangeListener(this, 0));
        // adapter must be non-null here, which initViews ensures.
        adapter.lightListener = new Dispatcher(16, this);
    }

    @Override
    public final void initViews() {
        adapter = new LightAdapter();
        HashMap settings = ConnectedDevice.devicesByAddress;
        ConnectedDevice.INSTANCE.getProduct();
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token; an empty resource makes hasNext false and the empty string is
        // parsed instead.
        InputStream stream = getResources().openRawResource(R.raw.light);
        Scanner scanner = new Scanner(stream).useDelimiter("\\A");
        // The parsed config passes through PreferenceStore.save, and the cast throws
        // ClassCastException unless that call returns a LightConfig.
        LightConfig config = (LightConfig) PreferenceStore.save(GsonUtil.fromJson(scanner.hasNext() ? scanner.next() : "", LightConfig.class));
        // Closing the Scanner also closes the raw-resource InputStream, because a Scanner closes a
        // Closeable source.
        scanner.close();
        // config must be non-null; its effects list becomes the adapter's data.
        adapter.setList(config.effects);
        // A LinearLayoutManager built from only a context lays the items out vertically.
        binding.rvLight.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLight.setAdapter(adapter);
    }
}
