/*
 * Drives the device's sound effect screen. createBinding inflates the layout and checks every
 * required child view. initViews collects the fifteen option buttons into effectViews and fills
 * two lookup tables, one keyed by EffectType and one by SoundEffectType. initData wires the
 * clicks, and initListeners fetches the TimerViewModel, sends a query frame over BLE and observes
 * the reply. All effect buttons share the one effectClickListener instance, while the sound radio
 * group reports checked changes through a Dispatcher. initData loops over effectViews, so
 * initViews must fill that array first or the loop throws NullPointerException.
 */
package com.dalravik.yeahbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.device.AppSettings;
import app.device.ConnectedDevice;
import app.common.Callback;
import app.multi.Dispatcher;
import androidx.lifecycle.ViewModelProvider;
import app.model.DeviceListController;
import app.protocol.CommandFrame;
import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.SoundEffectCheckRunnable;
import app.ui.handlers.SoundEffectClickListener;
import app.viewmodel.TimerViewModel;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.dalravik.yeahbox.ui.weight.RadioGridLayout;

import binding.ActivityBinding;

import views.ViewBinder;

import ui.bindings.SoundEffectsBinding;

import sound.EffectType;
import sound.SoundEffectType;

import java.util.HashMap;

/**
 * 音效页面
 * 功能：设置设备的音效，支持不同硬件产品型号的差异化布局适配
 */
public class SoundEffectsActivity extends BaseActivity<SoundEffectsBinding> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Obtained from ViewModelProvider(this) in initListeners, so it is the instance scoped to this
     * activity and is kept across configuration changes.
     */
    public TimerViewModel viewModel;
    /**
     * Filled once in initViews in a fixed order that starts with thank and ends with concert;
     * initData reads it to attach the shared listener.
     */
    public View[] effectViews;       // 所有音效选项控件

    /**
     * Raw map from each EffectType key to its own SoundEffectCheckRunnable, filled in initViews;
     * because the type is raw, get returns Object and callers must cast.
     */
    public final HashMap effectListeners = new HashMap<>();
    /**
     * Raw map from each SoundEffectType key to its SoundEffectCheckRunnable, filled in initViews
     * after effectListeners.
     */
    public final HashMap soundListeners = new HashMap<>();

    /**
     * A single instance, built with the value 3 and this activity, is handed to every view in
     * effectViews, so all effect clicks arrive at one object.
     */
    public final SoundEffectClickListener effectClickListener = new SoundEffectClickListener(3, this);

    /**
     * Inflates activity_sound_effects with no parent and looks up each required child in turn. id
     * is set before every lookup, so when a lookup returns null the chain falls through with id
     * naming exactly that view. Example: if rb_cheer is absent, the checks up to rb_applause pass,
     * id is R.id.rb_cheer, and the exception message ends with its resource name. LayoutEffects,
     * LayoutSound, iv_add, radioLayoutEffects, toolbar and tv_title must exist but are not passed
     * into SoundEffectsBinding.
     */
    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_sound_effects, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.LayoutEffects;
        if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.LayoutEffects) != null) {
            id = R.id.LayoutSound;
            if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.LayoutSound) != null) {
                id = R.id.iv_add;
                if ((ImageView) ViewBinder.findChildViewById(view, R.id.iv_add) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        // The inflated root is cast directly, so the layout's top element must be
                        // a ConstraintLayout or this line throws ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.radioLayoutEffects;
                        if ((RadioGridLayout) ViewBinder.findChildViewById(view, R.id.radioLayoutEffects) != null) {
                            id = R.id.radioLayoutSound;
                            RadioGridLayout radioLayoutSound = (RadioGridLayout) ViewBinder.findChildViewById(view, R.id.radioLayoutSound);
                            if (radioLayoutSound != null) {
                                id = R.id.rb_applause;
                                RadioButton rbApplause = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_applause);
                                if (rbApplause != null) {
                                    id = R.id.rb_cheer;
                                    RadioButton rbCheer = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_cheer);
                                    if (rbCheer != null) {
                                        id = R.id.rb_click_follow;
                                        RadioButton rbClickFollow = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_click_follow);
                                        if (rbClickFollow != null) {
                                            id = R.id.rb_concert;
                                            RadioButton rbConcert = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_concert);
                                            if (rbConcert != null) {
                                                id = R.id.rb_Crow;
                                                RadioButton rbCrow = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_Crow);
                                                if (rbCrow != null) {
                                                    id = R.id.rb_doll_voice;
                                                    RadioButton rbDollVoice = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_doll_voice);
                                                    if (rbDollVoice != null) {
                                                        id = R.id.rb_goddess;
                                                        RadioButton rbGoddess = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_goddess);
                                                        if (rbGoddess != null) {
                                                            id = R.id.rb_ktv;
                                                            RadioButton rbKtv = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_ktv);
                                                            if (rbKtv != null) {
                                                                id = R.id.rb_laugh;
                                                                RadioButton rbLaugh = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_laugh);
                                                                if (rbLaugh != null) {
                                                                    id = R.id.rb_male_god;
                                                                    RadioButton rbMaleGod = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_male_god);
                                                                    if (rbMaleGod != null) {
                                                                        id = R.id.rb_original;
                                                                        RadioButton rbOriginal = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_original);
                                                                        if (rbOriginal != null) {
                                                                            id = R.id.rb_recording_studio;
                                                                            RadioButton rbRecordingStudio = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_recording_studio);
                                                                            if (rbRecordingStudio != null) {
                                                                                id = R.id.rb_scream;
                                                                                RadioButton rbScream = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_scream);
                                                                                if (rbScream != null) {
                                                                                    id = R.id.rb_slap;
                                                                                    RadioButton rbSlap = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_slap);
                                                                                    if (rbSlap != null) {
                                                                                        id = R.id.rb_thank;
                                                                                        RadioButton rbThank = (RadioButton) ViewBinder.findChildViewById(view, R.id.rb_thank);
                                                                                        if (rbThank != null) {
                                                                                            id = R.id.toolbar;
                                                                                            if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.toolbar) != null) {
                                                                                                id = R.id.tv_title;
                                                                                                if ((TextView) ViewBinder.findChildViewById(view, R.id.tv_title) != null) {
                                                                                                    return new SoundEffectsBinding(root, ivBack, radioLayoutSound, rbApplause,
                                                                                                            rbCheer, rbClickFollow, rbConcert, rbCrow,
                                                                                                            rbDollVoice, rbGoddess, rbKtv, rbLaugh,
                                                                                                            rbMaleGod, rbOriginal, rbRecordingStudio, rbScream,
                                                                                                            rbSlap, rbThank);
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
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer id into a
        // readable package:type/name string for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Gets the TimerViewModel, and if its timerLiveData is still null, creates the LiveData and
     * attaches a Callback to the model's commandSender. A recreated activity that reuses the same
     * model therefore does not replace them. It then sends a query frame built from the byte 14
     * and observes timerLiveData with this activity as lifecycle owner, so the observer is removed
     * when the activity is destroyed.
     */
    @Override
    public final void initListeners() {
        TimerViewModel model = (TimerViewModel) new ViewModelProvider(this).get(TimerViewModel.class);
        viewModel = model;
        MutableLiveData liveData = model.timerLiveData;
        DeviceListController repository = model.commandSender;
        // 首次使用时创建 LiveData 并注册回调
        if (liveData == null) {
            // Must exist before the observe call at the end of this method; a null field there
            // would throw NullPointerException.
            model.timerLiveData = new MutableLiveData();
            // Built with the value 5 and the model; assigning it replaces any callback the
            // controller held before.
            repository.callback = new Callback(5, model);
        }

        // 向设备发送指令
        AppSettings.bleManager.send(CommandFrame.query((byte) 14));
        // If the model already holds a value from an earlier instance of this screen, LiveData
        // delivers it to the new observer once the activity is started.
        model.timerLiveData.observe(this, new ActivityDataObserver(this, 6));
    }

    /**
     * Attaches the back button listener, the shared effect listener and the sound group's
     * checked-change listener. It touches only views already bound in createBinding.
     */
    @Override
    public final void initData() {
        // 返回按钮
        binding.backButton.setOnClickListener(new MultiClickListener(3, this));

        // 所有音效选项共用同一个点击监听
        for (View v : effectViews) {
            // Null entries are skipped rather than failing the loop.
            if (v != null) {
                v.setOnClickListener(effectClickListener);
            }
        }

        // 监听音效选项切换
        binding.soundLayout.setOnCheckedChangeListener(new Dispatcher(17, this));
    }

    /**
     * Collects the option buttons, fills both runnable tables and hides three sound options for
     * one product model. The order of effectViews is separate from the numbering of the runnables,
     * so an index into the array is not the number given to a runnable. Example: effectViews[0] is
     * thank, while runnable 0 is mapped to EffectType.Crow.
     */
    @Override
    public final void initViews() {
        // 收集所有音效选项控件
        effectViews = new View[]{
                binding.thank, binding.slap, binding.laugh, binding.cheer,
                binding.crow, binding.scream, binding.clickFollow, binding.applause,
                binding.original, binding.maleGod, binding.goddess, binding.dollVoice,
                binding.ktv, binding.recordingStudio, binding.concert
        };

        // Each runnable gets a distinct number: 0 to 7 for the eight EffectType keys here. A
        // duplicate key would make put replace the earlier runnable.
        effectListeners.put(EffectType.Crow, new SoundEffectCheckRunnable(this, 0));
        effectListeners.put(EffectType.scream, new SoundEffectCheckRunnable(this, 1));
        effectListeners.put(EffectType.laugh, new SoundEffectCheckRunnable(this, 2));
        effectListeners.put(EffectType.cheer, new SoundEffectCheckRunnable(this, 3));
        effectListeners.put(EffectType.slap, new SoundEffectCheckRunnable(this, 4));
        effectListeners.put(EffectType.thank, new SoundEffectCheckRunnable(this, 5));
        effectListeners.put(EffectType.applause, new SoundEffectCheckRunnable(this, 6));
        effectListeners.put(EffectType.click, new SoundEffectCheckRunnable(this, 7));

        // Numbering continues from 8 to 14, so no runnable in this map shares a number with one in
        // effectListeners.
        soundListeners.put(SoundEffectType.original_sound, new SoundEffectCheckRunnable(this, 8));
        soundListeners.put(SoundEffectType.Male_God, new SoundEffectCheckRunnable(this, 9));
        soundListeners.put(SoundEffectType.goddess, new SoundEffectCheckRunnable(this, 10));
        soundListeners.put(SoundEffectType.Lori, new SoundEffectCheckRunnable(this, 11));
        soundListeners.put(SoundEffectType.ktv, new SoundEffectCheckRunnable(this, 12));
        soundListeners.put(SoundEffectType.studio, new SoundEffectCheckRunnable(this, 13));
        soundListeners.put(SoundEffectType.concert, new SoundEffectCheckRunnable(this, 14));

        // 读取静态字段（结果未使用）
        HashMap cache = ConnectedDevice.devicesByAddress;
        // 产品型号为 5 时隐藏 KTV、录音棚和演唱会选项
        if (ConnectedDevice.INSTANCE.getProduct().value == 5) {
            // GONE, unlike INVISIBLE, also drops the buttons from layout measurement. Their
            // entries in soundListeners stay in the map.
            binding.ktv.setVisibility(View.GONE);
            binding.recordingStudio.setVisibility(View.GONE);
            binding.concert.setVisibility(View.GONE);
        }
    }
}
