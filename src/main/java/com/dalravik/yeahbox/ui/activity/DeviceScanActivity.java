/*
 * Shows nearby Bluetooth devices found by a fresh scan, which starts as soon as the screen's
 * listeners are set up. initListeners wires two ScanViewModel LiveData streams to observers,
 * empties the scan controller's device map, registers that controller with the BleManager, and
 * starts a BLE scan that stops itself after 60 seconds. initViews creates the list adapter, and
 * initData then sets its item callback, so initViews must run before initData.
 */
package com.dalravik.yeahbox.ui.activity;

import adapter.DeviceScanAdapter;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.AppSettings;
import app.device.BleManager;
import app.device.BleScanListener;
import app.device.BleScanTimeoutTask;

import com.airbnb.lottie.LottieAnimationView;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.yscoco.lib.util.LogUtil;

import ui.bindings.DeviceScanBinding;

import dialog.CommonDialog;
import dialog.LoadingDialog;

import app.protocol.BleScanEvent;

import app.common.Callback;

import app.ui.handlers.ActivityDataObserver;
import app.ui.handlers.DeviceScanStateObserver;
import app.ui.handlers.MultiClickListener;

import java.util.HashSet;
import java.util.Map;

import app.model.ModelImpl;

import androidx.lifecycle.ViewModelProvider;

import task.ActivityTask;

import binding.ActivityBinding;

import app.viewmodel.ScanViewModel;

import views.ViewBinder;

/**
 * 扫描设备列表
 */
public class DeviceScanActivity extends BaseActivity<DeviceScanBinding> {
    public static final int DEFAULT_FLAG = 0;
    public ScanViewModel viewModel;
    public DeviceScanAdapter deviceAdapter;
    public final LoadingDialog progressDialog = new LoadingDialog();
    public final CommonDialog messageDialog = new CommonDialog();

    @Override
    public final ActivityBinding createBinding() {
        // The root must be a ConstraintLayout, because it is cast unchecked when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_scan_device, null, false);
        int id;
        // A missing view breaks out of this block with id set to that view, and the method ends in
        // a NullPointerException naming it. iv_add, iv_device_tips, toolbar and tv_title are
        // checked for presence only and are not kept in the binding.
        missingId:
        {
            id = R.id.iv_add;
            if ((ImageView) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_device_tips;
            if ((ImageView) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_scan_device;
            LottieAnimationView ivScanDevice = (LottieAnimationView) ViewBinder.findChildViewById(view, id);
            if (ivScanDevice == null) {
                break missingId;
            }
            id = R.id.rv_scan_device_list;
            RecyclerView rvScanDeviceList = (RecyclerView) ViewBinder.findChildViewById(view, id);
            if (rvScanDeviceList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            if ((ConstraintLayout) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_scanning_device;
            TextView tvScanningDevice = (TextView) ViewBinder.findChildViewById(view, id);
            if (tvScanningDevice == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewBinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new DeviceScanBinding((ConstraintLayout) view, ivBack, ivScanDevice, rvScanDeviceList, tvScanningDevice);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // secondLiveData goes to DeviceScanStateObserver, and firstLiveData goes to the shared
        // ActivityDataObserver with mode 1. Each is created only if the activity-scoped view model
        // does not already hold it.
        viewModel = (ScanViewModel) new ViewModelProvider(this).get(ScanViewModel.class);
        if (viewModel.secondLiveData == null) {
            viewModel.secondLiveData = new MutableLiveData();
        }
        viewModel.secondLiveData.observe(this,
                new DeviceScanStateObserver(this));
        if (viewModel.firstLiveData == null) {
            viewModel.firstLiveData = new MutableLiveData();
        }
        viewModel.firstLiveData.observe(this,
                new ActivityDataObserver(this, 1));

        // Resets the controller before scanning. It gets a new ActivityTask with code 20, is added
        // as a listener of its BleManager worker, and has its device map emptied, so entries from
        // an earlier scan are gone when this one starts.
        ScanViewModel scanViewModel = viewModel;
        ActivityTask scanTask = new ActivityTask(20, scanViewModel);
        ModelImpl scanController = scanViewModel.commandSender;
        scanController.thread = scanTask;
        ((BleManager) scanController.worker).addListener(scanController);
        ((Map) scanController.devices).clear();

        // The adapter and scanner are fetched lazily and cached on the shared BleManager. If there
        // is no Bluetooth adapter or no LE scanner, no scan starts and no listener is told
        // anything.
        BleManager bleManager = AppSettings.bleManager;
        if (bleManager.bluetoothAdapter == null) {
            bleManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter bluetoothAdapter = bleManager.bluetoothAdapter;
        if (bluetoothAdapter != null) {
            if (bleManager.scanner == null) {
                bleManager.scanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            if (bleManager.scanner != null) {
                // Any queued stop task is removed first, so at most one timeout is pending. When a
                // scan is already running, the timeout is not posted again here, and that case
                // goes to handleScanInProgress.
                Handler handler = bleManager.handler;
                BleScanTimeoutTask stopScanTask = bleManager.stopScanTask;
                handler.removeCallbacks(stopScanTask);
                if (!bleManager.scanning) {
                    // 扫描 60 秒后自动停止
                    handler.postDelayed(stopScanTask, 60000L);
                    // scanning is set before startScan and before listeners get BLE_SCAN_START, so
                    // a listener reacting to the event already sees the flag as true.
                    bleManager.scanning = true;
                    LogUtil.info("BleManager", "startScan");
                    bleManager.scanner.startScan(bleManager.scanCallback);
                    BleScanEvent event = BleScanEvent.BLE_SCAN_START;
                    for (BleScanListener listener : (HashSet<BleScanListener>) bleManager.listeners) {
                        listener.onStateChanged(event);
                    }
                } else {
                    bleManager.handleScanInProgress();
                }
            }
        }
    }

    @Override
    public final void initData() {
        // deviceAdapter is created in initViews, which must therefore have run first. Callback
        // code 1 links item taps to this activity.
        binding.ivBack.setOnClickListener(new MultiClickListener(0, this));
        deviceAdapter.callback = new Callback(1, this);

    }

    @Override
    public final void initViews() {
        deviceAdapter = new DeviceScanAdapter();
        binding.rvScanDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvScanDeviceList.setAdapter(deviceAdapter);
        // Tells RecyclerView that the list's own bounds do not change with its contents, unlike
        // the device list, which passes false.
        binding.rvScanDeviceList.setHasFixedSize(true);
    }

    @Override
    public final void finishIfFalse(Boolean needFinish) {

    }

}
