/*
 * Builds the equalizer screen. createBinding inflates the layout and checks every required view.
 * initViews gathers the preset buttons into bandViews and adapts them to the connected product.
 * initData attaches the click, equalizer-change and checked-change handlers. initListeners wires a
 * DataViewModel, sends a query frame over AppSettings.bleManager and then observes
 * viewModel.dataLiveData through an ActivityDataObserver. The static radioPresets maps
 * radio-button resource IDs to EqPreset values, and the per-instance actionHandlers maps integer
 * keys to EqPresetRunnable objects bound to this activity; initData reads bandViews, so initViews
 * must run before it.
 */
package com.dalravik.yeahbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import binding.ActivityBinding;
import ui.bindings.EqBinding;
import app.callback.MultiTargetCallback;
import data.EqPreset;
import app.device.ConnectedDevice;
import app.device.AppSettings;
import androidx.lifecycle.ViewModelProvider;
import app.protocol.CommandFrame;
import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.EqPresetRunnable;
import app.ui.handlers.EqResetClickListener;
import app.ui.handlers.MultiClickListener;
import app.protocol.DeviceMode;
import app.common.Callback;
import app.model.ModelImpl;
import task.ActivityTask;
import app.viewmodel.DataViewModel;
import views.ViewBinder;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.dalravik.yeahbox.ui.weight.EqualizerView;
import com.dalravik.yeahbox.ui.weight.RadioGridLayout;

import java.util.HashMap;

public class EqActivity extends BaseActivity<EqBinding> {

    /**
     * Obtained in initListeners from a ViewModelProvider scoped to this activity, so it stays null
     * until that call.
     */
    public DataViewModel viewModel;
    /**
     * One instance, made with index 1, is shared by every non-null view in bandViews; ivAdd gets
     * its own listener with index 0 instead.
     */
    public final EqResetClickListener clickListener;

    /**
     * actionHandlers is already usable here because instance field initializers run before the
     * constructor body, even though the field is declared further down. Keys 0 to 7 map to
     * runnables with the same index, while keys 101 and 102 map to indexes 8 and 9, giving ten
     * entries per instance.
     */
    public EqActivity() {
        super();
        actionHandlers.put(0, new EqPresetRunnable(this, 0));
        actionHandlers.put(1, new EqPresetRunnable(this, 1));
        actionHandlers.put(2, new EqPresetRunnable(this, 2));
        actionHandlers.put(3, new EqPresetRunnable(this, 3));
        actionHandlers.put(4, new EqPresetRunnable(this, 4));
        actionHandlers.put(5, new EqPresetRunnable(this, 5));
        actionHandlers.put(6, new EqPresetRunnable(this, 6));
        actionHandlers.put(7, new EqPresetRunnable(this, 7));
        actionHandlers.put(101, new EqPresetRunnable(this, 8));
        actionHandlers.put(102, new EqPresetRunnable(this, 9));
        clickListener = new EqResetClickListener(this, 1);
    }

    /**
     * Static and shared by every instance, keyed by the boxed int resource ID of each radio
     * button; the static block fills it once with ten entries, including the two custom buttons.
     */
    public static final HashMap radioPresets = new HashMap();

    static {
        radioPresets.put(R.id.rb_default_eq, EqPreset.NORMAL);
        radioPresets.put(R.id.rb_pop_music, EqPreset.POP);
        radioPresets.put(R.id.rb_jazz, EqPreset.JAZZ);
        radioPresets.put(R.id.rb_country_music, EqPreset.country);
        radioPresets.put(R.id.rb_slow_song, EqPreset.slow_song);
        radioPresets.put(R.id.rb_classical_music, EqPreset.classical);
        radioPresets.put(R.id.rb_voice, EqPreset.voice);
        radioPresets.put(R.id.rb_bass, EqPreset.bass);
        radioPresets.put(R.id.rb_custom1, EqPreset.CUSTOM);
        radioPresets.put(R.id.rb_custom2, EqPreset.CUSTOM2);
    }

    /**
     * Raw map from Integer keys to EqPresetRunnable; the constructor gives the key-to-index
     * mapping.
     */
    public final HashMap actionHandlers = new HashMap();

    public EqPreset currentPreset;
    /**
     * Holds the ten views set by initViews; entries may be null and initData skips them.
     */
    public View[] bandViews;
    public int[] bandValues;
    public boolean suppressChange;

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_eq, null, false);
        // Each lookup first stores its ID in missingId, so the first null result falls through the
        // nested checks to the throw naming exactly that view; e.g. if iv_add is absent, missingId
        // is R.id.iv_add and the message ends with its resource name.
        int missingId = R.id.LayoutCustom;
        // LayoutCustom, LayoutPresets, toolbar, tv_title and view are only checked for presence
        // and are not passed to EqBinding.
        if (ViewBinder.findChildViewById(view, R.id.LayoutCustom) != null) {
            missingId = R.id.LayoutPresets;
            if (ViewBinder.findChildViewById(view, R.id.LayoutPresets) != null) {
                missingId = R.id.equalizer;
                EqualizerView equalizer = (EqualizerView) ViewBinder.findChildViewById(view, R.id.equalizer);
                if (equalizer != null) {
                    missingId = R.id.iv_add;
                    ImageView ivAdd = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_add);
                    if (ivAdd != null) {
                        missingId = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_back);
                        if (ivBack != null) {
                            // The inflated root becomes the binding root; the cast throws
                            // ClassCastException if the layout's root is not a ConstraintLayout.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            missingId = R.id.radioLayout;
                            RadioGridLayout radioLayout =
                                    (RadioGridLayout) ViewBinder.findChildViewById(view, R.id.radioLayout);
                            if (radioLayout != null) {
                                missingId = R.id.rb_bass;
                                RadioButton rbBass = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_bass);
                                if (rbBass != null) {
                                    missingId = R.id.rb_classical_music;
                                    RadioButton rbClassicalMusic =
                                            (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_classical_music);
                                    if (rbClassicalMusic != null) {
                                        missingId = R.id.rb_country_music;
                                        RadioButton rbCountryMusic =
                                                (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_country_music);
                                        if (rbCountryMusic != null) {
                                            missingId = R.id.rb_custom1;
                                            RadioButton rbCustom1 =
                                                    (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_custom1);
                                            if (rbCustom1 != null) {
                                                missingId = R.id.rb_custom2;
                                                RadioButton rbCustom2 =
                                                        (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_custom2);
                                                if (rbCustom2 != null) {
                                                    missingId = R.id.rb_default_eq;
                                                    RadioButton rbDefaultEq = (RadioButton) ViewBinder.findChildViewById(view,
                                                            R.id.rb_default_eq);
                                                    if (rbDefaultEq != null) {
                                                        missingId = R.id.rb_jazz;
                                                        RadioButton rbJazz =
                                                                (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_jazz);
                                                        if (rbJazz != null) {
                                                            missingId = R.id.rb_pop_music;
                                                            RadioButton rbPopMusic = (RadioButton) ViewBinder.findChildViewById(view,
                                                                    R.id.rb_pop_music);
                                                            if (rbPopMusic != null) {
                                                                missingId = R.id.rb_slow_song;
                                                                RadioButton rbSlowSong = (RadioButton) ViewBinder.findChildViewById(view,
                                                                        R.id.rb_slow_song);
                                                                if (rbSlowSong != null) {
                                                                    missingId = R.id.rb_voice;
                                                                    RadioButton rbVoice = (RadioButton) ViewBinder.findChildViewById(view,
                                                                            R.id.rb_voice);
                                                                    if (rbVoice != null) {
                                                                        missingId = R.id.toolbar;
                                                                        if (ViewBinder.findChildViewById(view,
                                                                                R.id.toolbar) != null) {
                                                                            missingId = R.id.tv_title;
                                                                            if (ViewBinder.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                missingId = R.id.view;
                                                                                if (ViewBinder.findChildViewById(view, R.id.view) != null) {
                                                                                    missingId = R.id.view2;
                                                                                    View view2 = ViewBinder.findChildViewById(view, R.id.view2);
                                                                                    if (view2 != null) {
                                                                                        // Reached only when all twenty lookups return views;
                                                                                        // sixteen of them, counting the root, go into the
                                                                                        // binding.
                                                                                        return new EqBinding(rootLayout, equalizer, ivAdd, ivBack,
                                                                                                radioLayout, rbBass, rbClassicalMusic, rbCountryMusic,
                                                                                                rbCustom1, rbCustom2, rbDefaultEq, rbJazz,
                                                                                                rbPopMusic, rbSlowSong, rbVoice, view2);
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
            }
        }
        // getResourceName gives the full package:type/entry name of the missing ID and is used
        // only to build the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // ViewModelProvider(this) returns the same DataViewModel for this activity while it stays
        // in scope, so once the branch below has run, later calls on that instance skip it.
        viewModel = new ViewModelProvider(this).get(DataViewModel.class);
        MutableLiveData eqData = viewModel.dataLiveData;
        ModelImpl source = viewModel.sensorSender;
        // When dataLiveData is still null, a new MutableLiveData is created and
        // sensorSender.devices gets a Callback with index 6 that holds the view model; an existing
        // dataLiveData is reused untouched.
        if (eqData == null) {
            viewModel.dataLiveData = new MutableLiveData();
            source.devices = new Callback(6, viewModel);
        }
        // The query frame goes out before the observer is registered, and the observe call below
        // relies on dataLiveData being non-null, which the branch above ensures.
        AppSettings.bleManager.send(CommandFrame.query((byte) 2));
        // observe ties the ActivityDataObserver with index 2 to this activity's lifecycle, so it
        // gets values only while the screen is at least started and is removed when the screen is
        // destroyed.
        viewModel.dataLiveData.observe(this, new ActivityDataObserver(this, 2));
    }

    @Override
    public final void initData() {
        // bandViews must already be set by initViews; looping over a null array would throw
        // NullPointerException.
        for (View band : bandViews) {
            if (band != null) {
                band.setOnClickListener(clickListener);
            }
        }
        binding.ivAdd.setOnClickListener(new EqResetClickListener(this, 0));
        binding.ivBack.setOnClickListener(new MultiClickListener(1, this));
        // The equalizer reports changes through a MultiTargetCallback with index 12, and check
        // changes in presetGroup go to an ActivityTask with index 14.
        binding.equalizer.setEqualizerChange(new MultiTargetCallback(12, this));
        binding.presetGroup.setOnCheckedChangeListener(new ActivityTask(14, this));
    }

    @Override
    public final void initViews() {
        // The array order differs from the entry order in radioPresets, so any code that indexes
        // bandViews must follow this order.
        bandViews = new View[]{
                binding.rbClassicalMusic, binding.rbDefaultEq, binding.rbCountryMusic,
                binding.rbPopMusic, binding.rbJazz, binding.rbSlowSong,
                binding.rbVoice, binding.rbBass, binding.matchedButton, binding.unmatchedButton
        };
        binding.equalizer.setDbOffset(10);
        HashMap settings = ConnectedDevice.devicesByAddress;
        // Product values 2 and 5 show the voice, bass and view2 views and relabel the default
        // button as all_frequency; any other value keeps the layout's own visibility and text.
        DeviceMode mode = ConnectedDevice.INSTANCE.getProduct();
        if (mode.getValue() == 2 || mode.getValue() == 5) {
            binding.rbVoice.setVisibility(View.VISIBLE);
            binding.rbBass.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.VISIBLE);
            binding.rbDefaultEq.setText(getString(R.string.all_frequency));
        }
    }
}
