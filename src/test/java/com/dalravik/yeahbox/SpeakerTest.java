package com.dalravik.yeahbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.device.AppSettings;
import speaker.Speaker;

public class SpeakerTest extends JobTest {
    protected Speaker speaker;

    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        speaker = new Speaker("11:22:33:44:55:66", "AA:BB:CC:DD:EE:01", 0x0101);
    }

    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The speakers saved in the app's database (read off the main thread, as the app does). */
    static int savedSpeakers() {
        int[] count = new int[1];
        Thread reader = new Thread(() -> count[0] =
                AppDatabase.open(RuntimeEnvironment.getApplication()).deviceInfoDao().getDeviceInfoList().size());
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return count[0];
    }

    /** Finds the speaker by scanning and connects it as a user does; it is then saved. */
    protected DeviceScanActivity addSpeaker() {
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        await(() -> AppSettings.bleManager.scanning);
        speaker.advertise(AppSettings.bleManager.scanner);
        await(() -> scan.deviceAdapter.getItemCount() == 1);
        tapRow(scan.binding.rvScanDeviceList, 0);
        await(scan::isFinishing);
        return scan;
    }

    @Test
    public void scanFindsTheSpeakerAndTappingItConnectsSavesAndCloses() {
        DeviceScanActivity scan = addSpeaker();
        assertEquals(1, shadowOf(scan).getResultCode());
        assertTrue(AppSettings.bleManager.isConnected("11:22:33:44:55:66"));
        await(() -> savedSpeakers() == 1);
    }
}
