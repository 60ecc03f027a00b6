/*
 * Sets up process-wide state when the application starts. It stores the application context and
 * registers an activity lifecycle tracker. It then connects the Bluetooth manager's receiver and
 * its A2DP and headset profile listeners, and starts a background load of the connected-device
 * map. After that it sets up crash reporting, the SDK helper, the app id and key in the "ysapp"
 * preferences, and logging. Finally it posts one signed request on every start, and a second one
 * when the stored check time is at least seven days old.
 */
package com.dalravik.yeahbox;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;

import app.callback.MultiTargetCallback;
import app.device.ActivityTracker;
import app.device.ConnectedDevice;
import app.device.BluetoothManager;
import app.network.FormFields;

import check.DefaultCallback;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yscoco.lib.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import request.NullableCallback;

import sdk.SdkHelper;


public class App extends Application {

  @Override
  public final void onCreate() {
    super.onCreate();
    ContextUtil.setAppContext(this);
    registerActivityLifecycleCallbacks(ActivityTracker.instance);

    // Reading the static field makes sure the class is initialised first.
    HashSet listeners = BluetoothManager.devices;
    BluetoothManager bluetoothManager = BluetoothManager.INSTANCE;
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
    filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
    filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
    filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
    filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
    filter.addAction("android.bluetooth.device.action.FOUND");
    filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
    // The receiver gets only the actions added to the filter above, so any new Bluetooth broadcast
    // the manager must handle has to be added there as well.
    registerReceiver(bluetoothManager.receiver, filter);
    // getProfileProxy replies asynchronously through the listener passed to it, so the A2DP and
    // headset proxies arrive later and separately, not by the time onCreate returns.
    BluetoothAdapter.getDefaultAdapter()
        .getProfileProxy(this, bluetoothManager.a2dpListener, BluetoothProfile.A2DP);
    BluetoothAdapter.getDefaultAdapter()
        .getProfileProxy(this, bluetoothManager.headsetListener, BluetoothProfile.HEADSET);

    HashMap cache = ConnectedDevice.devicesByAddress;
    ConnectedDevice appConfig = ConnectedDevice.INSTANCE;
    // getMap runs on its own thread so that onCreate does not block on it.
    new Thread(appConfig::getMap).start();

    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

    // Creates the shared SdkHelper only when none exists, so an instance set earlier is kept.
    if (SdkHelper.instance == null) {
      SdkHelper.instance = new SdkHelper(17);
    }
    SPUtils.getInstance("ysapp").put("appId", "YOUR_APP_ID", false);
    SPUtils.getInstance("ysapp").put("appKey", "YOUR_APP_KEY", false);
    Utils.init(this);

    LogUtils.getConfig().setLogSwitch(true);
    // The same lazy check is repeated before each use, so either request path finds a
    // MultiTargetCallback whether or not one already exists.
    if (MultiTargetCallback.instance == null) {
      MultiTargetCallback.instance = new MultiTargetCallback(0);
    }
    // Sent on every start with empty field lists, and its callback is built with null.
    MultiTargetCallback.instance
        .postSignedRequest("home/index/b", new FormFields(new ArrayList<>(), new ArrayList<>()),
            new NullableCallback(null));

    int flag = Context.MODE_PRIVATE;
    // The threshold is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which fits in an int. With no
    // stored appCheckTime the default 0 makes the difference the whole current time, so the
    // request goes out on the first run. This method never writes appCheckTime itself.
    if ((System.currentTimeMillis() - SPUtils.getInstance("ysapp").getLong("appCheckTime", 0L))
        >= 7 * 24 * 60 * 60 * 1000) {
      if (MultiTargetCallback.instance == null) {
        MultiTargetCallback.instance = new MultiTargetCallback(0);
      }
      MultiTargetCallback.instance
          .postSignedRequest("home/index/a", new FormFields(new ArrayList<>(), new ArrayList<>()),
              new DefaultCallback());
    }

  }

  @Override
  public final void onTerminate() {
    super.onTerminate();
    // Reading the static fields makes sure the classes are initialised.
    HashMap cache = ConnectedDevice.devicesByAddress;
    ConnectedDevice appConfig = ConnectedDevice.INSTANCE;
  }


}
