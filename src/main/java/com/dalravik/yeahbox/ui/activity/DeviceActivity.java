/*
 * Shows and controls the device named by the mac extra of the launching intent. createBinding
 * inflates the layout and checks that each required child view is present. initListeners picks the
 * device and hides the cards its product does not support. It also hooks seven LiveData streams of
 * a shared DeviceStateViewModel to protocol callbacks, sends the device one-byte requests and
 * builds the source tabs. initData attaches the click, seek and switch listeners. onResume sends
 * two of those requests again whenever the screen comes back.
 */
package com.dalravik.yeahbox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import views.ViewBinder;

import app.callback.MultiTargetCallback;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.github.iielse.switchbutton.SwitchView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.LogUtil;

import ui.bindings.ActivityDeviceBinding;

import app.device.ConnectedDevice;

import dialog.CommonDialog;

import app.ui.handlers.DeviceClickListener;
import app.ui.handlers.DeviceContext;
import app.ui.handlers.DeviceUiObserver;
import app.ui.handlers.SeekBarListener;

import java.util.ArrayList;
import java.util.HashMap;

import listener.StateChangedListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.protocol.DeviceMode;

import androidx.lifecycle.ViewModelProvider;

import binding.ActivityBinding;

import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.LiveDataBinder;

public class DeviceActivity extends BaseActivity<ActivityDeviceBinding> {

    public final CommonDialog stateHelper = new CommonDialog();
    /**
     * Stays null until initListeners finds device info for the mac extra, which is why onResume
     * checks it first.
     */
    public DeviceStateViewModel viewModel;
    public static final int DEFAULT_TAB = 0;

    /**
     * Raw list of the four source labels in tab order. It stays null until a product is known.
     */
    public ArrayList tabTitles;
    /**
     * Starts at 0, the first tab, and none of the methods in this class change it.
     */
    public int currentTab;

    @Override
    public final void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so state is queried again from the device instead
        // of reusing what was shown before; a screen with no known device has no model to ask.
        if (viewModel == null) return;
        // Both bytes were also sent by initListeners, so each resume repeats part of the first
        // load.
        viewModel.sendByteCommand((byte) 0x0C);
        viewModel.sendByteCommand((byte) 0x01);
    }

    @NonNull
    @Override
    public final ActivityBinding createBinding() {
        // Inflated without a parent. The root of the layout must be a ConstraintLayout, because
        // the cast further down assumes it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_device, null, false);
        // The first required child that is missing is reported by its resource name
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id holding the
        // missing view's id and falls through to the exception after the block, and only a full
        // set reaches the return.
        missingId: {
            id = R.id.cardBass;
            CardView cardBass = (CardView) ViewBinder.findChildViewById(rootView, R.id.cardBass);
            if (cardBass == null) {
                break missingId;
            }
            id = R.id.cardReverberation;
            CardView cardReverberation = (CardView) ViewBinder.findChildViewById(rootView, R.id.cardReverberation);
            if (cardReverberation == null) {
                break missingId;
            }
            id = R.id.cardSound;
            CardView cardSound = (CardView) ViewBinder.findChildViewById(rootView, R.id.cardSound);
            if (cardSound == null) {
                break missingId;
            }
            id = R.id.eqBg;
            ImageView eqBg = (ImageView) ViewBinder.findChildViewById(rootView, R.id.eqBg);
            if (eqBg == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_device_image;
            ImageView ivDeviceImage = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iv_device_image);
            if (ivDeviceImage == null) {
                break missingId;
            }
            id = R.id.iv_off_device;
            ImageView ivOffDevice = (ImageView) ViewBinder.findChildViewById(rootView, R.id.iv_off_device);
            if (ivOffDevice == null) {
                break missingId;
            }
            id = R.id.ivPause;
            ImageView ivPause = (ImageView) ViewBinder.findChildViewById(rootView, R.id.ivPause);
            if (ivPause == null) {
                break missingId;
            }
            id = R.id.lightBg;
            ImageView lightBg = (ImageView) ViewBinder.findChildViewById(rootView, R.id.lightBg);
            if (lightBg == null) {
                break missingId;
            }
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBinder.findChildViewById(rootView, R.id.magicIndicator);
            if (magicIndicator == null) {
                break missingId;
            }
            // If the layout's root is of another type, a ClassCastException is thrown here.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.next_song;
            ImageView nextSong = (ImageView) ViewBinder.findChildViewById(rootView, R.id.next_song);
            if (nextSong == null) {
                break missingId;
            }
            id = R.id.pbVolume;
            SeekBar pbVolume = (SeekBar) ViewBinder.findChildViewById(rootView, R.id.pbVolume);
            if (pbVolume == null) {
                break missingId;
            }
            id = R.id.previous_song;
            ImageView previousSong = (ImageView) ViewBinder.findChildViewById(rootView, R.id.previous_song);
            if (previousSong == null) {
                break missingId;
            }
            id = R.id.switch_bass;
            SwitchView switchBass = (SwitchView) ViewBinder.findChildViewById(rootView, R.id.switch_bass);
            if (switchBass == null) {
                break missingId;
            }
            id = R.id.switch_tws;
            SwitchView switchTws = (SwitchView) ViewBinder.findChildViewById(rootView, R.id.switch_tws);
            if (switchTws == null) {
                break missingId;
            }
            // title_bar, toolbar and tv_title must still exist in the layout even though the
            // binding does not receive them, or this screen fails to build.
            id = R.id.title_bar;
            ShapeLinearLayout titleBar = (ShapeLinearLayout) ViewBinder.findChildViewById(rootView, R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBinder.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvBattery;
            TextView tvBattery = (TextView) ViewBinder.findChildViewById(rootView, R.id.tvBattery);
            if (tvBattery == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) ViewBinder.findChildViewById(rootView, R.id.tv_device_name);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            ImageView tvTitle = (ImageView) ViewBinder.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }
            // The arguments must follow the binding constructor's order: root first, then the
            // cards, the images, the indicator, the controls and the text views.
            return new ActivityDeviceBinding(root, cardBass, cardReverberation, cardSound,
                    eqBg, ivBack, ivDeviceImage, ivOffDevice, ivPause,
                    lightBg, magicIndicator, nextSong, pbVolume, previousSong,
                    switchBass, switchTws, tvBattery, tvDeviceName);
        }
        // Example: if pbVolume is the first view missing, every earlier check has passed, id holds
        // R.id.pbVolume, and the message ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // The extra may be null or not a valid address. Only a valid Bluetooth address replaces
        // the shared connected address.
        String currentMac = getIntent().getStringExtra("mac");
        LogUtil.info(tag,"CurrentMac = " + currentMac);
        HashMap devices = ConnectedDevice.devicesByAddress;
        ConnectedDevice connectedDevice = ConnectedDevice.INSTANCE;
        if (BluetoothUtil.isBluetoothAddress(currentMac)) {
            connectedDevice.address = currentMac;
        }
        DeviceInfo deviceInfo = ConnectedDevice.getDeviceInfo(currentMac);
        // Without device info the method returns before any stream, request or tab is set up, so
        // viewModel stays null and onResume sends nothing.
        if (deviceInfo == null) return;
        binding.ivDeviceImage.setImageResource(deviceInfo.getImageResId());

        DeviceInfo productInfo = ConnectedDevice.getDeviceInfo(currentMac);
        // The product id chooses the DeviceMode whose hasSound decides whether the sound card
        // stays visible.
        DeviceMode soundMode = productInfo == null ? null : DeviceMode.fromProductId(productInfo.getProductId());
        if (!soundMode.hasSound()) {
            binding.cardSound.setVisibility(View.GONE);
        }

        // Each LiveData is created on first use and hooked to its protocol callback
        DeviceStateViewModel model = (DeviceStateViewModel) new ViewModelProvider(this).get(DeviceStateViewModel.class);
        // ViewModelProvider hands back the same model when this activity is recreated. A later run
        // therefore finds each stream already built and only adds a new observer bound to the new
        // activity.
        viewModel = model;
        if (model.valueData == null) {
            model.valueData = new MutableLiveData();
            // Each stream follows the same order: create it and hook its binder to the protocol
            // handler, send its request, then observe it.
            LiveDataBinder valueBinder = new LiveDataBinder(model, 6);
            model.protocolHandler.valueCallback = valueBinder;
        }
        model.sendByteCommand((byte) 0x01);
        // The observer is tied to this activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        model.valueData.observe(this, new DeviceUiObserver(this, 0));

        if (viewModel.nameData == null) {
            viewModel.nameData = new MutableLiveData();
            viewModel.protocolHandler.nameCallback = new LiveDataBinder(viewModel, 3);
        }
        // The name is not requested from the device. The stored name for the shared connected
        // address is pushed straight through the binder instead, and that address equals the mac
        // extra only when the extra was a valid address.
        if (viewModel.protocolHandler.nameCallback != null) {
            DeviceInfo connectedInfo = ConnectedDevice.getDeviceInfo(connectedDevice.address);
            if (connectedInfo != null) {
                String deviceName = connectedInfo.getDeviceName();
                ((LiveDataBinder) viewModel.protocolHandler.nameCallback).onResult(deviceName);
            }
        }
        viewModel.nameData.observe(this, new DeviceUiObserver(this, 1));

        if (viewModel.statusData == null) {
            viewModel.statusData = new MutableLiveData();
            LiveDataBinder statusBinder = new LiveDataBinder(viewModel, 7);
            viewModel.protocolHandler.statusCallback = statusBinder;
        }
        viewModel.sendByteCommand((byte) 0x08);
        viewModel.statusData.observe(this, new DeviceUiObserver(this, 2));

        if (viewModel.countData == null) {
            viewModel.countData = new MutableLiveData();
            LiveDataBinder countBinder = new LiveDataBinder(viewModel, 2);
            viewModel.protocolHandler.countCallback = countBinder;
        }
        viewModel.sendByteCommand((byte) 0x05);
        // Every stream gets its own DeviceUiObserver, each with a different number from 0 to 6.
        viewModel.countData.observe(this,new DeviceUiObserver(this, 3));

        if (viewModel.infoData == null) {
            viewModel.infoData = new MutableLiveData();
            LiveDataBinder infoBinder = new LiveDataBinder(viewModel, 4);
            viewModel.protocolHandler.infoCallback = infoBinder;
        }
        viewModel.sendByteCommand((byte) 0x0C);
        viewModel.infoData.observe(this, new DeviceUiObserver(this, 4));

        if (viewModel.stateData == null) {
            viewModel.stateData = new MutableLiveData();
            LiveDataBinder stateBinder = new LiveDataBinder(viewModel, 1);
            viewModel.protocolHandler.stateCallback = stateBinder;
        }
        viewModel.sendByteCommand((byte) 0x03);
        viewModel.stateData.observe(this,new DeviceUiObserver(this, 5));

        if (viewModel.configData == null) {
            viewModel.configData = new MutableLiveData();
            LiveDataBinder configBinder = new LiveDataBinder(viewModel, 5);
            viewModel.protocolHandler.configCallback = configBinder;
        }
        viewModel.sendByteCommand((byte) 0x10);
        viewModel.configData.observe(this, new DeviceUiObserver(this, 6));

        DeviceMode product = connectedDevice.getProduct();
        // Without a product, setup stops after the streams are wired. The bass and reverb cards
        // then stay visible and no tabs are built.
        if (product == null) return;
        if (!product.hasBass()) {
            binding.cardBass.setVisibility(View.GONE);
        }
        if (!product.hasReverb()) {
            binding.cardReverberation.setVisibility(View.GONE);
        }
        // The order of the labels sets their indexes: BT is 0 and AUX is 3.
        tabTitles = new ArrayList();
        tabTitles.add("BT");
        tabTitles.add("USB");
        tabTitles.add("TF");
        tabTitles.add("AUX");
        MagicIndicator magicIndicator = binding.magicIndicator;
        magicIndicator.setBackgroundResource(R.drawable.shape_000);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        // tabTitles is filled before the adapter is set, so the list already holds all four labels
        // when the navigator is attached.
        commonNavigator.setAdapter(new DeviceContext(this));
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // DeviceClickListener gets a different number, 0 to 8, for each of its nine controls. The
        // bass card gets no click listener.
        binding.ivOffDevice.setOnClickListener(new DeviceClickListener(this, 3));
        // SeekBarListener takes its number first and the activity second, the reverse order of
        // DeviceClickListener.
        binding.pbVolume.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        binding.lightBg.setOnClickListener(new DeviceClickListener(this, 4));
        binding.eqBg.setOnClickListener(new DeviceClickListener(this, 5));
        // The two switches use different listener classes, and each gets its own number along with
        // this activity.
        binding.switchBass.setOnStateChangedListener(new MultiTargetCallback(10, this));
        binding.switchTws.setOnStateChangedListener(new StateChangedListener(12, this));
        binding.ivPause.setOnClickListener(new DeviceClickListener(this, 6));
        binding.previousSong.setOnClickListener(new DeviceClickListener(this, 7));
        binding.nextSong.setOnClickListener(new DeviceClickListener(this, 8));
        binding.ivBack.setOnClickListener(new DeviceClickListener(this, 0));
        binding.cardReverberation.setOnClickListener(new DeviceClickListener(this, 1));
        binding.cardSound.setOnClickListener(new DeviceClickListener(this, 2));
    }
}
