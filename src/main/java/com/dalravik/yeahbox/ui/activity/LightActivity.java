/*
 * Controls a light's effect and color. Radio buttons pick a LightEffect, and the color picker sets
 * the color held in lightState, which applyColor sends through DeviceSettingsViewModel.sendConfig.
 * showEffectPanel and showColorPanel switch between the picker views and two non-editable color
 * images, and showColorPanel re-applies a color when it opens. initViews relabels or hides radio
 * buttons by the connected product's DeviceMode, initData hooks each button, the picker and the
 * radio group to handlers bound to this activity, and initListeners observes the view model state.
 * colorApplied gates sending, so the first color applied while it is false only updates
 * lightState.
 */
package com.dalravik.yeahbox.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;
import ui.bindings.LightBinding;
import app.callback.MultiTargetCallback;
import app.color.RgbColor;
import app.effect.LightEffect;
import app.effect.LightState;
import app.device.ConnectedDevice;
import androidx.lifecycle.ViewModelProvider;
import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.ColorChangeListener;
import app.ui.handlers.FinishClickListener;
import app.ui.handlers.LightModeRunnable;
import app.protocol.DeviceMode;
import app.viewmodel.DeviceSettingsViewModel;
import views.ViewBinder;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.dalravik.yeahbox.ui.weight.RadioGridLayout;
import com.hjq.shape.view.ShapeView;

import java.util.HashMap;

import top.defaults.colorpicker.ColorPickerView;

public class LightActivity extends BaseActivity<LightBinding> {

    /**
     * Obtained in initListeners; applyColor uses it only after colorApplied is set.
     */
    public DeviceSettingsViewModel viewModel;

    /**
     * Static and shared by every instance, mapping the boxed int resource ID of each effect radio
     * button to its LightEffect; the static block fills it once with six entries.
     */
    public static final HashMap radioModes = new HashMap();

    static {
        radioModes.put(R.id.rb_remote_control, LightEffect.CONTROL);
        radioModes.put(R.id.rb_close, LightEffect.OFF);
        radioModes.put(R.id.rb_rhythm, LightEffect.RHYTHM);
        radioModes.put(R.id.rb_cross, LightEffect.CROSSING);
        radioModes.put(R.id.rb_ripple, LightEffect.RIPPLE);
        radioModes.put(R.id.rb_breathing, LightEffect.MONOCHROME);
    }

    /**
     * One map a screen, so each screen's handlers act on that screen.
     */
    public final HashMap modeHandlers = new HashMap();

    /**
     * Every construction fills the same six keys with runnables bound to the new instance.
     * Mapping: key 5 to 0, 0 to 1, 1 to 2, 4 to 3, 2 to 4, 3 to 5.
     */
    public LightActivity() {
        HashMap map = modeHandlers;
        map.put(5, new LightModeRunnable(this, 0));
        map.put(0, new LightModeRunnable(this, 1));
        map.put(1, new LightModeRunnable(this, 2));
        map.put(4, new LightModeRunnable(this, 3));
        map.put(2, new LightModeRunnable(this, 4));
        map.put(3, new LightModeRunnable(this, 5));
    }

    public boolean enabled = true;
    /**
     * While false, applyColor stores the color without sending it and then sets the flag.
     */
    public boolean colorApplied;
    /**
     * Read by showColorPanel and applyColor; applyColor returns early while it is null.
     */
    public LightState lightState;

    /**
     * Hides the four picker views and shows the two non-editable color images. showColorPanel does
     * the exact inverse.
     */
    public static void showEffectPanel(LightActivity self) {
        self.binding.colorPicker.setVisibility(View.GONE);
        self.binding.colorPickerBg.setVisibility(View.GONE);
        self.binding.showColorBg.setVisibility(View.GONE);
        self.binding.selectColorView.setVisibility(View.GONE);
        self.binding.imgNoteditColor.setVisibility(View.VISIBLE);
        self.binding.imgNoteditColorBg.setVisibility(View.VISIBLE);
    }

    public static void showColorPanel(LightActivity self) {
        self.binding.colorPicker.setVisibility(View.VISIBLE);
        self.binding.colorPickerBg.setVisibility(View.VISIBLE);
        self.binding.showColorBg.setVisibility(View.VISIBLE);
        self.binding.selectColorView.setVisibility(View.VISIBLE);
        self.binding.imgNoteditColor.setVisibility(View.GONE);
        self.binding.imgNoteditColorBg.setVisibility(View.GONE);
        // lightState must be non-null here, because its color is read without the null check that
        // applyColor makes.
        RgbColor rgb = self.lightState.color;
        int currentColor = self.binding.colorPicker.getColor();
        // Only an all-zero color counts as dark, so the picker opens on white rather than black;
        // e.g. a stored (0, 0, 0) leads to applyColor with Color.rgb(255, 255, 255), i.e.
        // 0xFFFFFFFF, while a stored (0, 0, 1) applies the picker's current color.
        boolean isDark = rgb.green == 0 && rgb.blue == 0 && rgb.red == 0;
        self.applyColor(isDark ? Color.rgb(255, 255, 255) : currentColor);
    }

    public final void applyColor(int argb) {
        // The shifts and masks take the three 8-bit channels out of a packed ARGB int and drop
        // alpha; e.g. 0xFF3366CC gives r 51, g 102, b 204.
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        LightState light = this.lightState;
        // Returns before colorApplied is touched, so a call with no state leaves the send gate
        // unchanged.
        if (light == null) return;
        light.color = new RgbColor(r, g, b);
        // The first call that finds colorApplied false only stores the color and then sets the
        // flag; every later call also sends the whole state through viewModel.sendConfig.
        if (colorApplied) {
            viewModel.sendConfig(light);
        }
        colorApplied = true;
    }

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_light, null, false);
        // Each lookup first stores its ID in missingId, so the exception names the first view that
        // is missing, e.g. R.id.rb_cross when that button is absent.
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
                        // iv_add, toolbar, topLayout and tv_title are only checked for presence
                        // and are not kept in the binding.
                        if (ViewBinder.findChildViewById(view, R.id.iv_add) != null) {
                            missingId = R.id.iv_back;
                            ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_back);
                            if (ivBack != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                missingId = R.id.radioLayout;
                                RadioGridLayout radioLayout = (RadioGridLayout) ViewBinder.findChildViewById(view, R.id.radioLayout);
                                if (radioLayout != null) {
                                    missingId = R.id.rb_breathing;
                                    RadioButton rbBreathing = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_breathing);
                                    if (rbBreathing != null) {
                                        missingId = R.id.rb_close;
                                        RadioButton rbClose = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_close);
                                        if (rbClose != null) {
                                            missingId = R.id.rb_cross;
                                            RadioButton rbCross = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_cross);
                                            if (rbCross != null) {
                                                missingId = R.id.rb_remote_control;
                                                RadioButton rbRemoteControl = (RadioButton) ViewBinder.findChildViewById(view,
                                                        R.id.rb_remote_control);
                                                if (rbRemoteControl != null) {
                                                    missingId = R.id.rb_rhythm;
                                                    RadioButton rbRhythm = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_rhythm);
                                                    if (rbRhythm != null) {
                                                        missingId = R.id.rb_ripple;
                                                        RadioButton rbRipple = (RadioButton) ViewBinder.findChildViewById(view,
                                                                R.id.rb_ripple);
                                                        if (rbRipple != null) {
                                                            missingId = R.id.selectColorView;
                                                            ShapeView selectColorView = (ShapeView) ViewBinder.findChildViewById(view,
                                                                    R.id.selectColorView);
                                                            if (selectColorView != null) {
                                                                missingId = R.id.showColorBg;
                                                                ShapeView showColorBg = (ShapeView) ViewBinder.findChildViewById(view,
                                                                        R.id.showColorBg);
                                                                if (showColorBg != null) {
                                                                    missingId = R.id.toolbar;
                                                                    if (ViewBinder.findChildViewById(view, R.id.toolbar)
                                                                            != null) {
                                                                        missingId = R.id.topLayout;
                                                                        if (ViewBinder.findChildViewById(view,
                                                                                R.id.topLayout) != null) {
                                                                            missingId = R.id.tv_title;
                                                                            if (ViewBinder.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                // Reached only when all eighteen lookups return
                                                                                // views; fifteen of them, counting the root, go into
                                                                                // the binding.
                                                                                return new LightBinding(rootLayout, colorPicker, colorPickerBg,
                                                                                        imgNoteditColor, imgNoteditColorBg, ivBack, radioLayout,
                                                                                        rbBreathing, rbClose, rbCross, rbRemoteControl,
                                                                                        rbRhythm, rbRipple, selectColorView, showColorBg);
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
        viewModel = new ViewModelProvider(this).get(DeviceSettingsViewModel.class);
        // The ActivityDataObserver with index 4 is tied to this activity's lifecycle and gets
        // state only while the screen is at least started.
        viewModel.getStateLiveData().observe(this, new ActivityDataObserver(this, 4));
    }

    @Override
    public final void initData() {
        // Each effect button gets a FinishClickListener with its own index, 1 to 6 in this order,
        // while index 0 goes to ivBack below.
        binding.rbBreathing.setOnClickListener(new FinishClickListener(this, 1));
        binding.rbClose.setOnClickListener(new FinishClickListener(this, 2));
        binding.rbCross.setOnClickListener(new FinishClickListener(this, 3));
        binding.rbRemoteControl.setOnClickListener(new FinishClickListener(this, 4));
        binding.rbRhythm.setOnClickListener(new FinishClickListener(this, 5));
        binding.rbRipple.setOnClickListener(new FinishClickListener(this, 6));
        // Picker colors go to a ColorChangeListener with index 1, and check changes in radioLayout
        // go to a MultiTargetCallback with index 13.
        binding.colorPicker.subscribe(new ColorChangeListener(this, 1));
        binding.radioLayout.setOnCheckedChangeListener(new MultiTargetCallback(13, this));
        binding.ivBack.setOnClickListener(new FinishClickListener(this, 0));
    }

    @Override
    public final void initViews() {
        HashMap settings = ConnectedDevice.devicesByAddress;
        // Only text and visibility change per product; radioModes and the click handlers stay
        // keyed by view ID, so a relabelled button keeps its original entry, e.g. under mode 3
        // rb_cross shows the close label yet still maps to LightEffect.CROSSING. Any value other
        // than 1, 3 or 4 keeps the layout's own texts.
        DeviceMode mode = ConnectedDevice.INSTANCE.getProduct();
        // Mode 1 swaps labels so rb_ripple reads roller and rb_breathing reads ripple; no button
        // is hidden.
        if (mode.getValue() == 1) {
            binding.rbRipple.setText(R.string.roller);
            binding.rbBreathing.setText(R.string.ripple);
        } else if (mode.getValue() == 3) {
            binding.rbClose.setVisibility(View.GONE);
            binding.rbRhythm.setText(R.string.mono_cycle);
            binding.rbRipple.setText(R.string.multi_color_cycle);
            binding.rbBreathing.setText(R.string.rhythm);
            binding.rbCross.setText(R.string.close);
        } else if (mode.getValue() == 4) {
            binding.rbClose.setVisibility(View.GONE);
            binding.rbCross.setVisibility(View.GONE);
            binding.rbRemoteControl.setText(R.string.warm_yellow_breathing);
            binding.rbRhythm.setText(R.string.warm_white_breathing);
            binding.rbRipple.setText(R.string.single_color_breathing);
            binding.rbBreathing.setText(R.string.close);
        }
    }
}
