/*
 * Shows the user's saved Bluetooth devices, a side drawer of settings links, and ways to add or
 * open a device. createBinding inflates the layout and throws on the first required view that is
 * missing. initViews builds the adapter and header texts, initListeners wires the
 * SensorViewModel's device LiveData, and initData attaches click handlers and adapter callbacks;
 * initData needs the adapter that initViews creates. onResume reconnects a remembered device
 * through the shared BleManager and then asks the view model's controller to reload the list.
 * Scanning, opening and deleting all prompt through one shared message dialog, so only one prompt
 * can be on screen at a time.
 */
package com.dalravik.yeahbox.ui.activity;

import app.support.ActionHolder;
import app.support.MultiAdapter;
import app.support.PermissionRequestCallback;

import adapter.DeviceListAdapter;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityStack;

import app.device.AppSettings;
import app.device.BleManager;
import app.device.ConnectedDevice;

import app.callback.MultiTargetCallback;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.DeviceInfo;
import com.dalravik.yeahbox.data.DeviceListItem;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.LocationUtil;
import com.yscoco.lib.util.SpUtil;
import com.yscoco.lib.util.StringUtil;

import config.ScanPermissions;

import ui.bindings.DeviceListBinding;

import dialog.CommonDialog;
import dialog.ConfirmCallback;
import dialog.LoadingDialog;
import dialog.PickerDialog;

import app.multi.Dispatcher;

import app.common.Callback;

import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.DeviceActionHolder;
import app.ui.handlers.DeviceListClickListener;
import app.ui.handlers.DeviceListCallback;
import handlers.MenuClickListener;

import app.model.DeviceListController;

import androidx.lifecycle.ViewModelProvider;

import span.GradientTextSpan;

import permission.util.CollectionUtil;
import permission.util.PermissionUtil;

import binding.ActivityBinding;

import app.viewmodel.SensorViewModel;

import views.ViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class DeviceListActivity extends BaseActivity<DeviceListBinding> {
    public static final int INITIAL_FLAG = 0;
    
    /**
     * Shown by connectToDevice when it starts a connection; that method dismisses it itself only
     * when no connection attempt was made.
     */
    public final LoadingDialog progressDialog = new LoadingDialog();
    /**
     * One dialog instance is reused for every prompt here: Bluetooth off, location off,
     * permissions and delete. Each show path does nothing while it is already added, so a second
     * prompt that arrives while one is open is dropped.
     */
    public final CommonDialog messageDialog = new CommonDialog();
    public final PickerDialog infoDialog = new PickerDialog();
    public DeviceListItem currentItem;
    public SensorViewModel viewModel;
    /**
     * Assigned in initViews and written to by initData, so it is null until initViews has run.
     */
    public DeviceListAdapter deviceAdapter;
    
    /**
     * Three labels in the order follow-system, English, Chinese, filled by initListeners and
     * read-only after that.
     */
    public List languageOptions;

    @Override
    public final ActivityBinding createBinding() {
        // Inflated without a parent. The root itself must be a DrawerLayout, because it is cast
        // unchecked below.
        View view = getLayoutInflater().inflate(R.layout.activity_device_list, null, false);
        int id;
        // Each lookup stores its id before checking the result. A null result breaks out of this
        // block with id still naming that view, and the code after the block turns it into the
        // exception message. Returning from inside the block is the only way to skip the throw.
        missingId:
        {
            id = R.id.about_us;
            RelativeLayout aboutUs = (RelativeLayout) ViewBinder.findChildViewById(view, id);
            if (aboutUs == null) {
                break missingId;
            }
            id = R.id.addDevice;
            CardView addDevice = (CardView) ViewBinder.findChildViewById(view, id);
            if (addDevice == null) {
                break missingId;
            }
            id = R.id.cardDevice;
            CardView cardDevice = (CardView) ViewBinder.findChildViewById(view, id);
            if (cardDevice == null) {
                break missingId;
            }
            // Checked for presence only. This view, like switch_pop, toolbar, tvDeviceElectricity
            // and tv_title, must exist but is not kept in the binding.
            id = R.id.device_list_container;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            DrawerLayout drawerLayout = (DrawerLayout) view;
            id = R.id.goUserView;
            View goUserView = ViewBinder.findChildViewById(view, id);
            if (goUserView == null) {
                break missingId;
            }
            id = R.id.iv_add;
            ImageView ivAdd = (ImageView) ViewBinder.findChildViewById(view, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivDeviceType;
            ImageView ivDeviceType = (ImageView) ViewBinder.findChildViewById(view, id);
            if (ivDeviceType == null) {
                break missingId;
            }
            id = R.id.privacy_policy;
            RelativeLayout privacyPolicy = (RelativeLayout) ViewBinder.findChildViewById(view, id);
            if (privacyPolicy == null) {
                break missingId;
            }
            id = R.id.rl_language;
            RelativeLayout rlLanguage = (RelativeLayout) ViewBinder.findChildViewById(view, id);
            if (rlLanguage == null) {
                break missingId;
            }
            id = R.id.rv_device_list;
            RecyclerView rvDeviceList = (RecyclerView) ViewBinder.findChildViewById(view, id);
            if (rvDeviceList == null) {
                break missingId;
            }
            id = R.id.switch_pop;
            if ((Switch) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.toolbar;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvDeviceConnect;
            TextView tvDeviceConnect = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvDeviceConnect == null) {
                break missingId;
            }
            id = R.id.tvDeviceElectricity;
            if ((TextView) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvDeviceName;
            TextView tvDeviceName = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_language;
            TextView tvLanguage = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_version;
            TextView tvVersion = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvVersion == null) {
                break missingId;
            }
            id = R.id.tvWelcome;
            TextView tvWelcome = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvWelcome == null) {
                break missingId;
            }
            id = R.id.user_agreement;
            RelativeLayout userAgreement = (RelativeLayout) ViewBinder.findChildViewById(view, id);
            if (userAgreement == null) {
                break missingId;
            }
            id = R.id.userHeader;
            ShapeableImageView userHeader = (ShapeableImageView) ViewBinder.findChildViewById(view, id);
            if (userHeader == null) {
                break missingId;
            }
            id = R.id.userName;
            TextView userName = (TextView) ViewBinder.findChildViewById(view, id);
            if (userName == null) {
                break missingId;
            }
            // The root DrawerLayout is passed twice: once as the binding root and once as the
            // drawer field.
            return new DeviceListBinding(drawerLayout, aboutUs, addDevice, cardDevice,
                    drawerLayout, goUserView, ivAdd, ivBack, ivDeviceType,
                    privacyPolicy, rlLanguage, rvDeviceList, tvDeviceConnect, tvDeviceName,
                    tvLanguage, tvVersion, tvWelcome, userAgreement, userHeader,
                    userName);
        }
        // Reached only through a break, so id is the first missing view. For example, if iv_back
        // is absent the message names iv_back, and none of the later views are looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // The view model is scoped to this activity and can outlive a configuration change, so its
        // LiveData may already exist; devices is created only when absent.
        viewModel = (SensorViewModel) new ViewModelProvider(this).get(SensorViewModel.class);
        if (viewModel.devices == null) {
            viewModel.devices = new MutableLiveData();
        }
        // Observed with this activity as the lifecycle owner. The 0 is the mode handed to the
        // shared ActivityDataObserver, while DeviceScanActivity passes 1.
        viewModel.devices.observe(this, new ActivityDataObserver(this, 0));
        String[] languageArray = new String[]{getString(R.string.follow_system),
                getString(R.string.language_english),
                getString(R.string.language_chinese)};
        // Copied one by one, so a null string fails at once through requireNonNull. The
        // unmodifiable wrapper makes any later add or remove throw.
        List<String> options = new ArrayList<>(3);
        for (String option : languageArray) {
            Objects.requireNonNull(option);
            options.add(option);
        }
        languageOptions = Collections.unmodifiableList(options);
    }

    @Override
    public final void initData() {
        // Click listeners share two classes and are told apart by the integer passed with this
        // activity; each clickable view gets its own index.
        binding.goUserView.setOnClickListener(new MenuClickListener(this, 0));
        binding.ivBack.setOnClickListener(new DeviceListClickListener(this, 0));
        binding.addDevice.setOnClickListener(new DeviceListClickListener(this, 1));
        binding.ivAdd.setOnClickListener(new DeviceListClickListener(this, 2));
        binding.cardDevice.setOnClickListener(new DeviceListClickListener(this, 3));
        binding.aboutUs.setOnClickListener(new MenuClickListener(this, 1));
        // 用户协议
        binding.userAgreement.setOnClickListener(new MenuClickListener(this, 2));
        // 隐私政策
        binding.privacyPolicy.setOnClickListener(new MenuClickListener(this, 3));
        binding.rlLanguage.setOnClickListener(new MenuClickListener(this, 4));

        // deviceAdapter comes from initViews; if initData ran first, these assignments would throw
        // NullPointerException.
        DeviceListAdapter adapter = deviceAdapter;
        adapter.callback = new DeviceListCallback(this);
        adapter.menuCallback = new DeviceListCallback(this);
    }

    @Override
    public final void initViews() {
        // Adds this activity to the static ActivityStack list.
        ActivityStack.activities.add(this);
        // The welcome text gets a gradient span from #1CE0DA to #479DE4 covering every character,
        // from index 0 to its length.
        int startColor = Color.parseColor("#1CE0DA");
        int endColor = Color.parseColor("#479DE4");

        TextView textView = binding.tvWelcome;
        String text = textView.getText().toString();

        SpannableStringBuilder borderSpannable = new SpannableStringBuilder(text);
        GradientTextSpan borderColorSpan = new GradientTextSpan(startColor, endColor);
        borderSpannable.setSpan(borderColorSpan, 0, borderSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(borderSpannable);
        deviceAdapter = new DeviceListAdapter();
        binding.rvDeviceList.setAdapter(deviceAdapter);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setHasFixedSize(false);
        String versionName;
        // Any failure while reading the package info falls back to "Unknown", so the footer always
        // shows the version label, a space and some value.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "Unknown";
        }
        binding.tvVersion.setText(getString(R.string.version)+" "+versionName);
        // The label follows only the inherited isChineseLocale flag and picks between the Chinese
        // and English strings.
        if(isChineseLocale) {
            binding.tvLanguage.setText(getString(R.string.language_chinese));
        }else{
            binding.tvLanguage.setText(getString(R.string.language_english));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reconnects at most one device per resume. The first entry marked connected whose address
        // BleManager does not report as connected gets a connect call, and the loop stops. For
        // example, with A marked and still connected and B marked but dropped, A is skipped, B is
        // connected, and the saved-address fallback below is skipped.
        boolean reconnecting = false;
        Iterator iterator = ConnectedDevice.devicesByAddress.values().iterator();
        while (iterator.hasNext()) {
            DeviceInfo deviceInfo = (DeviceInfo) iterator.next();
            if (!deviceInfo.isConnected()) {
                continue;
            }
            BleManager bleManager = AppSettings.bleManager;
            if (!bleManager.isConnected(deviceInfo.getBleMac())) {
                //app onresume需要重新连接到刚才保存的设备
                bleManager.connect(BluetoothUtil.getBluetoothDevice(deviceInfo.getBleMac()));
                reconnecting = true;
                break;
            }
        }
        // Fallback when nothing was reconnected. The address stored under last_ble_device_mac is
        // used only if it is non-empty, still known to ConnectedDevice, resolves to a
        // BluetoothDevice, and is not already connected.
        if (!reconnecting) {
            BleManager bleManager = AppSettings.bleManager;
            String lastMac = SpUtil.getInstance().getString("last_ble_device_mac", "");
            DeviceInfo deviceInfo = ConnectedDevice.getDeviceInfo(lastMac);
            if (!StringUtil.isNullOrEmpty(lastMac) && deviceInfo != null) {
                BluetoothDevice device = BluetoothUtil.getBluetoothDevice(lastMac);
                if (device != null && !bleManager.isConnected(lastMac)) {
                    bleManager.connect(device);
                }
            }
        }
        // The callback is installed on the controller before loadDevices, so the load has a
        // receiver for its result. It replaces whatever callback an earlier resume set.
        SensorViewModel viewModel = this.viewModel;
        Callback callback = new Callback(3, viewModel);
        DeviceListController monitor = viewModel.monitor;
        monitor.callback = callback;
        monitor.loadDevices();
    }

    @Override
    public final void finishIfFalse(Boolean needFinish) {

    }

    /**
     * 开始扫描，打开DeviceScanActivity
     *
     * @param activity 设备列表页面
     */
    public static void startScan(DeviceListActivity activity) {
        // Checks run in the order Bluetooth, then location, then permissions, and only the first
        // one that fails prompts. DeviceScanActivity opens only when all three pass.
        if (!BluetoothUtil.isBluetoothEnable()) {
            activity.showBluetoothDisabledDialog();
        } else if (!LocationUtil.isLocationOpen(activity)) {
            // Location is off, so a prompt is shown unless the shared dialog is already showing.
            // iconRes and cancelVisible are set because the instance keeps values from earlier
            // prompts.
            CommonDialog messageDialog = activity.messageDialog;
            if (!messageDialog.isAdded()) {
                messageDialog.iconRes = 0;
                messageDialog.cancelVisible = true;
                messageDialog.title = activity.getString(R.string.location_disable);
                messageDialog.message = activity.getString(R.string.location_open_tip);
                messageDialog.callback = new MultiTargetCallback(11, activity);
                messageDialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        } else {
            String[] permissions;
            boolean handledPermissions;
            // Above API 30 the permissions31 set is checked, otherwise the legacy set. The chosen
            // array is also handed to MultiAdapter with code 6 when the tip dialog is shown.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                permissions = ScanPermissions.permissions31;
                handledPermissions = PermissionUtil.hasPermissions(activity, CollectionUtil.asList(permissions));
            } else {
                permissions = ScanPermissions.permissionsLegacy;
                handledPermissions = PermissionUtil.hasPermissions(activity, CollectionUtil.asList(permissions));
            }
            if (handledPermissions) {
                activity.openActivity(DeviceScanActivity.class);
            } else {
                activity.showTipDialog(
                        activity.getString(R.string.scanning_permission_prompt),
                        new MultiAdapter(activity, permissions, 6));
            }
        }
    }

    /**
     * The string passed as deviceName is used as the Bluetooth address, both for the BleManager
     * check and as the "mac" extra. Bluetooth must be on. Above API 30, BLUETOOTH_CONNECT must be
     * granted, otherwise a tip dialog carries deviceName into PermissionRequestCallback. A device
     * that is already connected opens DeviceActivity at once; any other goes through
     * connectToDevice.
     */
    public final void openDevice(String deviceName) {
        if (!BluetoothUtil.isBluetoothEnable()) {
            showBluetoothDisabledDialog();
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (!PermissionUtil.hasPermissions(this, CollectionUtil.asList(new String[]{"android.permission.BLUETOOTH_CONNECT"}))) {
                String message = getString(R.string.scanning_permission_prompt);
                showTipDialog(message, new PermissionRequestCallback(this, deviceName, 7));
                return;
            }
        }
        if (AppSettings.bleManager.isConnected(deviceName)) {
            // 跳转详情页面
            Intent intent = new Intent(this,DeviceActivity.class);
            intent.putExtra("mac",deviceName);
            startActivity(intent);
            return;
        }
        connectToDevice(deviceName);
    }

    /**
     * Parks the request on the controller as pendingConnect, a pair of the stored BLE address and
     * a DeviceActionHolder for it. openPending runs here only when the live GATT already points at
     * that address and BleManager reports connected. Otherwise connect is issued and the loading
     * dialog stays up.
     */
    public final void connectToDevice(String deviceName) {
        // The isAdded guard keeps a second tap from showing the same dialog fragment twice.
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), tag);
        }
        DeviceActionHolder actionHolder = new DeviceActionHolder(this, deviceName);
        DeviceListController monitor = viewModel.monitor;
        // Nothing beyond showing and closing the loading dialog happens unless deviceName is a
        // valid Bluetooth address that ConnectedDevice knows.
        if (BluetoothUtil.isBluetoothAddress(deviceName)) {
            DeviceInfo deviceInfo = ConnectedDevice.getDeviceInfo(deviceName);
            if (deviceInfo != null) {
                monitor.pendingConnect = new Pair<>(deviceInfo.getBleMac(), actionHolder);
                BleManager bleManager = AppSettings.bleManager;
                String bleMac = deviceInfo.getBleMac();
                // 设备已连接则直接跳转详情页面
                if (bleManager.gatt != null && BluetoothUtil.isBluetoothAddress(bleMac)
                        && bleMac.equals(bleManager.gatt.getDevice().getAddress()) && bleManager.connected) {
                    monitor.openPending();
                } else {
                    bleManager.connect(BluetoothUtil.getBluetoothDevice(deviceInfo.getBleMac()));
                }
                return;
            }
        }
        progressDialog.dismiss();
    }

    /**
     * The message appends the item's device name to the delete text, while the ActionHolder gets
     * the MAC with code 6, so the confirm action works on the address and not on the display name.
     */
    public final void confirmDelete(DeviceListItem model) {
        String deviceName = model.getMac();
        String deviceAlias = model.getDeviceName();
        if (!messageDialog.isAdded()) {
            messageDialog.title = getString(R.string.tips);
            messageDialog.message = getString(R.string.delete_device_msg) + deviceAlias;
            messageDialog.callback = new ActionHolder(this, deviceName, 6);
            messageDialog.cancelVisible = true;
            messageDialog.show(getSupportFragmentManager(), tag);
        }
    }

    public final void showBluetoothDisabledDialog() {
        if (messageDialog.isAdded())
            return;
        // Every field is set on each show because the shared dialog would otherwise keep the
        // previous prompt's icon and cancel setting. Confirming goes to a Dispatcher with code 14.
        messageDialog.iconRes = 0;
        messageDialog.cancelVisible = true;
        messageDialog.title = getString(R.string.please_open_bluetooth);
        messageDialog.message = getString(R.string.open_bluetooth_tip);
        messageDialog.callback = new Dispatcher(14, this);
        messageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * A general prompt under the tips title; the caller's callback decides what confirm does.
     * startScan and openDevice use it for permission prompts.
     */
    public final void showTipDialog(String message, ConfirmCallback callback) {
        if (messageDialog.isAdded())
            return;
        messageDialog.iconRes = 0;
        messageDialog.cancelVisible = true;
        messageDialog.title = getString(R.string.tips);
        messageDialog.message = message;
        messageDialog.callback = callback;
        messageDialog.show(getSupportFragmentManager(), tag);
    }

}
