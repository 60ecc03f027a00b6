/*
 * Builds a screen with four sliders (bass, high pitch, mic and reverberation) from
 * activity_reverberation, each paired with a value TextView. initListeners gets a ConfigViewModel,
 * sets up its settings LiveData and device listener once per view model, sends a request through
 * its commandSender and observes the LiveData with this activity as lifecycle owner. initData
 * attaches one ReverberationSliderCallback per slider and a back-icon handler. initViews reads the
 * connected product from ConnectedDevice and, for two product values, changes the slider ranges.
 */
package com.dalravik.yeahbox.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import res.ResourceCache;
import androidx.core.content.res.ResourcesCompat;

import androidx.lifecycle.ViewModelProvider;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.litao.slider.NiftySlider;

import app.model.DeviceStatusImpl;

import ui.bindings.SliderPanelBinding;

import app.device.ConnectedDevice;

import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.ReverberationSliderCallback;

import app.viewmodel.ConfigViewModel;

import java.util.HashMap;

import binding.ActivityBinding;

import app.protocol.DeviceMode;

import app.effect.ReverbState;

import app.common.Callback;

import views.ViewBinder;

public class ReverberationActivity extends BaseActivity<SliderPanelBinding> {
    /**
     * Starts with all four values at zero. The slider callbacks and the data observer are
     * constructed with this activity.
     */
    public ReverbState effectParams = new ReverbState(0, 0, 0, 0);

    /**
     * Set in initListeners. ViewModelProvider gives back the same instance after recreation, so
     * its settingsLiveData and listener survive.
     */
    public ConfigViewModel viewModel;
    public  static final int DEFAULT_MODE = 0;

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_reverberation, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.bottomView;
        // Fifteen ids are checked in nested order, so id ends on the first missing one. For
        // example, if nsMic is absent, the chain stops there and the exception names nsMic.
        if (ViewBinder.findView(view, R.id.bottomView) != null) {
            id = R.id.iv_add;
            if (ViewBinder.findView(view, R.id.iv_add) != null) {
                id = R.id.iv_back;
                ImageView backIcon = (ImageView) ViewBinder.findView(view, R.id.iv_back);
                if (backIcon != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.nsBass;
                    NiftySlider bassSlider = (NiftySlider) ViewBinder.findView(view, R.id.nsBass);
                    if (bassSlider != null) {
                        id = R.id.nsHighPitch;
                        NiftySlider highPitchSlider = (NiftySlider) ViewBinder.findView(view, R.id.nsHighPitch);
                        if (highPitchSlider != null) {
                            id = R.id.nsMic;
                            NiftySlider micSlider = (NiftySlider) ViewBinder.findView(view, R.id.nsMic);
                            if (micSlider != null) {
                                id = R.id.nsReverberation;
                                NiftySlider reverberationSlider = (NiftySlider) ViewBinder.findView(view, R.id.nsReverberation);
                                if (reverberationSlider != null) {
                                    id = R.id.toolbar;
                                    if (ViewBinder.findView(view, R.id.toolbar) != null) {
                                        id = R.id.tvBass;
                                        // bottomView, iv_add, toolbar, tvBass, tvHigh and tv_title
                                        // are only checked for presence. The binding keeps the
                                        // root plus nine views.
                                        if (ViewBinder.findView(view, R.id.tvBass) != null) {
                                            id = R.id.tvBassValue;
                                            TextView bassValue = (TextView) ViewBinder.findView(view, R.id.tvBassValue);
                                            if (bassValue != null) {
                                                id = R.id.tvHigh;
                                                if (ViewBinder.findView(view, R.id.tvHigh) != null) {
                                                    id = R.id.tvHighValue;
                                                    TextView highValue = (TextView) ViewBinder.findView(view, R.id.tvHighValue);
                                                    if (highValue != null) {
                                                        id = R.id.tvRMicValue;
                                                        TextView micValue = (TextView) ViewBinder.findView(view, R.id.tvRMicValue);
                                                        if (micValue != null) {
                                                            id = R.id.tvReverberationValue;
                                                            TextView reverberationValue = (TextView) ViewBinder.findView(view,
                                                                    R.id.tvReverberationValue);
                                                            if (reverberationValue != null) {
                                                                id = R.id.tv_title;
                                                                if (ViewBinder.findView(view, R.id.tv_title) != null) {
                                                                    // The sliders and value TextViews go in the same
                                                                    // order: bass, high pitch, mic, reverberation. All
                                                                    // four in each group share a type, so a swap would
                                                                    // compile but pair the wrong views.
                                                                    return new SliderPanelBinding(root, backIcon,
                                                                            bassSlider, highPitchSlider, micSlider,
                                                                            reverberationSlider, bassValue, highValue,
                                                                            micValue, reverberationValue);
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
        // getResourceName yields the package:type/entry form of the missing id for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        ConfigViewModel configViewModel = (ConfigViewModel) new ViewModelProvider(this).get(ConfigViewModel.class);
        viewModel = configViewModel;
        MutableLiveData paramsData = configViewModel.settingsLiveData;
        DeviceStatusImpl connection = configViewModel.commandSender;
        // create the live data once and route device responses to the view model
        if (paramsData == null) {
            configViewModel.settingsLiveData = new MutableLiveData();
            connection.listener = new Callback(4, configViewModel);
        }
        // This runs on every initListeners call, including after recreation, unlike the one-time
        // setup above.
        connection.sendCommand((byte) 13);
        // LiveData ties this observer to the activity's lifecycle. It delivers only while the
        // activity is started or resumed, removes the observer on destroy, and passes the latest
        // stored value to a newly active observer.
        configViewModel.settingsLiveData.observe(this, new ActivityDataObserver(this, 5));
    }

    @Override
    public final void initData() {
        // MultiClickListener takes its integer first and the activity second, the reverse of the
        // slider callbacks below.
        binding.backIcon.setOnClickListener(new MultiClickListener(2, this));
        // The slider callbacks get 0 to 3 in the order bass, high pitch, mic, reverberation, the
        // same order used in the binding.
        binding.bassSlider.setOnValueChangeListener(new ReverberationSliderCallback(this, 0));
        binding.highPitchSlider.setOnValueChangeListener(new ReverberationSliderCallback(this, 1));
        binding.micSlider.setOnValueChangeListener(new ReverberationSliderCallback(this, 2));
        binding.reverbSlider.setOnValueChangeListener(new ReverberationSliderCallback(this, 3));
    }

    @Override
    public final void initViews() {

        HashMap deviceMap = ConnectedDevice.devicesByAddress;
        // getProduct must return a non-null DeviceMode here, or getValue throws. Any value other
        // than 2 or 5 leaves the sliders as the layout defined them.
        DeviceMode currentDevice = ConnectedDevice.INSTANCE.getProduct();

        // For value 2, bass, mic and high pitch get setValueTo 10 and reverberation gets 16. Then
        // bass and high pitch are disabled and given the icon_fail thumb.
        if (currentDevice.getValue() == 2) {
            binding.bassSlider.setValueTo(10.0F);
            binding.micSlider.setValueTo(10.0F);
            binding.highPitchSlider.setValueTo(10.0F);
            binding.reverbSlider.setValueTo(16.0F);
            binding.bassSlider.setEnabled(false);
            binding.highPitchSlider.setEnabled(false);
            Resources resources = getResources();
            ThreadLocal typedValue = ResourceCache.typedValue;
            binding.bassSlider.setThumbIcon(ResourcesCompat.getDrawable(resources, R.drawable.icon_fail, null));
            binding.highPitchSlider.setThumbIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_fail, null));
        } else if (currentDevice.getValue() == 5) {
            binding.bassSlider.setValueTo(10.0F);
            binding.micSlider.setValueTo(10.0F);
            binding.highPitchSlider.setValueTo(10.0F);
            binding.reverbSlider.setValueTo(16.0F);
        }
    }
}
