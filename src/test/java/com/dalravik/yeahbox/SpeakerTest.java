/*
 * Drives the app's real screens under Robolectric against a Speaker object that advertises to the
 * app's BLE scanner, answers its frames and records every frame and setting it receives.
 * bluetoothOn runs before each test and resets the shared BleManager and device map, because the
 * sandbox keeps static state between tests. The helpers follow a user's path: scan and tap to add
 * a speaker, open it from the device list, then open the screens behind its cards. BLE and
 * database work is asynchronous, so tests poll with await until both the views and the Speaker's
 * recorded settings agree.
 */
package com.dalravik.yeahbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalravik.yeahbox.database.AppDatabase;
import com.dalravik.yeahbox.database.entity.EqInfoEntity;
import com.dalravik.yeahbox.ui.activity.DeviceActivity;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.JsonLightActivity;
import com.dalravik.yeahbox.ui.activity.LightActivity;
import com.dalravik.yeahbox.ui.activity.ReverberationActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;

import data.EqPreset;


import com.litao.slider.NiftySlider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.device.AppSettings;
import app.device.BleManager;
import app.device.ConnectedDevice;
import speaker.Speaker;

import java.time.Duration;
import java.util.function.Supplier;

public class SpeakerTest extends JobTest {
    /**
     * The speaker that addSpeaker and openSpeakerScreen act on. They read this field when called,
     * so a test can replace it first to work with another product or address.
     */
    protected Speaker speaker;

    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The platform checks these runtime permissions before scanning and connecting, so
        // granting them up front lets the tests reach the BLE code.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A new process starts with no link and no speakers in memory; the sandbox keeps statics.
        ConnectedDevice.devicesByAddress.clear();
        BleManager manager = AppSettings.bleManager;
        // Clears any link and scan left by an earlier test. The adapter is set to the default
        // adapter that was just enabled above.
        manager.gatt = null;
        manager.connected = false;
        manager.scanning = false;
        manager.scanner = null;
        manager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The first address is the BLE address that isConnected is asked about; the second is the
        // classic address (edrMac) that the lists match rows on. 0x0101 is the product id it
        // advertises.
        speaker = new Speaker("11:22:33:44:55:66", "AA:BB:CC:DD:EE:01", 0x0101);
    }

    static void tapRow(RecyclerView list, int position) {
        rowView(list, position).performClick();
    }

    /** The row's view, once the list is laid out as on a phone. */
    static View rowView(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at phone size first. A row outside the 1920-pixel height would still have no holder,
        // and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The speakers saved in the app's database. */
    static int savedSpeakers() {
        // This is called inside await, so each poll opens the database and counts the rows again.
        return offMain(() -> AppDatabase.open(RuntimeEnvironment.getApplication()).deviceInfoDao()
                .getDeviceInfoList().size());
    }

    /** Runs read on a thread of its own, as the app reads its database, and waits for its result. */
    @SuppressWarnings("unchecked")
    static <T> T offMain(Supplier<T> read) {
        // A lambda cannot assign to a local variable, so the result goes through a one-element
        // array. join() guarantees that this thread sees the reader's write.
        Object[] result = new Object[1];
        Thread reader = new Thread(() -> result[0] = read.get());
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of returning a null result.
            throw new AssertionError(e);
        }
        return (T) result[0];
    }

    /** Finds the speaker by scanning and connects it as a user does; it is then saved. */
    protected DeviceScanActivity addSpeaker() {
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        // The scan starts by itself when the activity resumes. advertise needs the scanner object,
        // which is null until then (bluetoothOn clears it).
        await(() -> AppSettings.bleManager.scanning);
        speaker.advertise(AppSettings.bleManager.scanner);
        await(() -> scan.deviceAdapter.getItemCount() == 1);
        tapRow(scan.binding.rvScanDeviceList, 0);
        // The scan activity finishes only after a tapped speaker has connected, so this wait
        // covers the whole connect.
        await(scan::isFinishing);
        return scan;
    }

    @Test
    public void scanListsSpeakersByNameAndTheTappedOneIsConnectedSavedAndShownAlsoAfterARestart() {
        Speaker second = new Speaker("11:22:33:44:55:99", "AA:BB:CC:DD:EE:05", 0x0102);
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        await(() -> AppSettings.bleManager.scanning);
        speaker.advertise(AppSettings.bleManager.scanner);
        second.advertise(AppSettings.bleManager.scanner);
        await(() -> scan.deviceAdapter.getItemCount() == 2);
        assertEquals(java.util.Set.of("Party Speaker S1", "Party Speaker S2"), scan.deviceAdapter.getList().stream()
                .map(item -> item.getDeviceName()).collect(java.util.stream.Collectors.toSet()));
        int row = scan.deviceAdapter.getList().get(0).getMac().equals(second.edrMac) ? 0 : 1;
        tapRow(scan.binding.rvScanDeviceList, row);
        await(scan::isFinishing);
        // The scan gives result code 1 back to whatever opened it.
        assertEquals(1, shadowOf(scan).getResultCode());
        assertTrue(AppSettings.bleManager.isConnected("11:22:33:44:55:99"));
        // The speaker is saved asynchronously after the connection, so the test polls for it.
        await(() -> savedSpeakers() == 1);

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        await(() -> list.deviceAdapter.getItemCount() == 1 && list.deviceAdapter.getList().get(0).isConnected());
        assertEquals(second.edrMac, list.deviceAdapter.getList().get(0).getMac());

        // A restart: the app's memory and GATT link are gone, the speaker's classic link stays.
        ConnectedDevice.devicesByAddress.clear();
        AppSettings.bleManager.gatt = null;
        AppSettings.bleManager.connected = false;
        RuntimeEnvironment.getApplication().onCreate();
        await(() -> !ConnectedDevice.devicesByAddress.isEmpty());
        DeviceListActivity again = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        await(() -> AppSettings.bleManager.isConnected("11:22:33:44:55:99")
                && again.deviceAdapter.getItemCount() == 1 && again.deviceAdapter.getList().get(0).isConnected());
    }

    @Test
    public void aSpeakerFoundAgainWhileConnectedIsListedConnected() {
        new app.model.ModelImpl(0).onStateChanged(app.protocol.BleScanEvent.BLE_SCAN_START);
        addSpeaker();
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        await(() -> AppSettings.bleManager.scanning);
        speaker.advertise(AppSettings.bleManager.scanner);
        await(() -> scan.deviceAdapter.getItemCount() == 1);
        // A speaker that is already linked and is seen again in a new scan is marked connected in
        // the scan list.
        assertTrue(scan.deviceAdapter.getList().get(0).isConnected());
    }

    @Test
    public void anUnreachableSpeakerToastsAndIsNotSavedAndALoneScanStopsAfterAMinute() {
        // Makes the connection attempt fail, so the scan shows device_connect_fail, stays open and
        // saves nothing.
        speaker.unreachable = true;
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        await(() -> AppSettings.bleManager.scanning);
        speaker.advertise(AppSettings.bleManager.scanner);
        await(() -> scan.deviceAdapter.getItemCount() == 1);
        tapRow(scan.binding.rvScanDeviceList, 0);
        await(() -> scan.getString(R.string.device_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        assertEquals(0, savedSpeakers());

        DeviceScanActivity alone = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        await(() -> AppSettings.bleManager.scanning);
        // Moves the main looper's clock on by 60 seconds, which runs the delayed stop of a scan
        // that found nothing. The activity itself stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(AppSettings.bleManager.scanning);
        assertFalse(alone.isFinishing());
    }

    @Test
    public void deviceListShowsTheSavedSpeakersOpensOneAndDeletesOnlyAfterConfirming() {
        Speaker first = speaker;
        // addSpeaker reads the speaker field, so it is swapped in order to add the second speaker
        // before the first.
        speaker = new Speaker("11:22:33:44:55:99", "AA:BB:CC:DD:EE:05", 0x0102);
        Speaker second = speaker;
        addSpeaker();
        speaker = first;
        addSpeaker();
        ActivityController<DeviceListActivity> shown = Robolectric.buildActivity(DeviceListActivity.class).setup();
        DeviceListActivity list = shown.get();
        // Only the most recently added speaker stays linked, so the list must show two rows with
        // the second one disconnected.
        await(() -> list.deviceAdapter.getItemCount() == 2 && !isShownConnected(list, second));
        for (Speaker opened : new Speaker[]{second, first}) {
            tapRow(list.binding.rvDeviceList, row(list, opened));
            await(() -> DeviceActivity.class.getName().equals(AccountTest.nextActivity(list)));
            // Pausing and resuming imitates returning from DeviceActivity to the list. The next
            // four seconds let the link move to the opened speaker.
            shown.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // One link at a time: opening a speaker connects it and shows the other one
            // disconnected.
            await(() -> AppSettings.bleManager.isConnected(opened.device.getAddress()) && isShownConnected(list, opened)
                    && !isShownConnected(list, opened == first ? second : first));
        }

        // A long press asks for confirmation. Cancel must leave both rows saved, and only OK
        // deletes one.
        list.binding.rvDeviceList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tapDialog(list, R.id.tv_cancel);
        await(() -> !list.messageDialog.isAdded());
        assertEquals(2, savedSpeakers());
        list.binding.rvDeviceList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tapDialog(list, R.id.tv_ok);
        await(() -> savedSpeakers() == 1 && list.deviceAdapter.getItemCount() == 1);
    }

    private static int row(DeviceListActivity list, Speaker speaker) {
        for (int i = 0; i < list.deviceAdapter.getItemCount(); i++) {
            if (list.deviceAdapter.getList().get(i).getMac().equals(speaker.edrMac)) {
                return i;
            }
        }
        // -1 means the speaker has no row; isShownConnected checks for this before indexing.
        return -1;
    }

    private static boolean isShownConnected(DeviceListActivity list, Speaker speaker) {
        int row = row(list, speaker);
        return row >= 0 && list.deviceAdapter.getList().get(row).isConnected();
    }

    @Test
    public void droppedLinkIsReconnectedAfterThreeSeconds() {
        addSpeaker();
        speaker.dropLink();
        await(() -> !AppSettings.bleManager.isConnected("11:22:33:44:55:66"));
        // The reconnect is posted with a three-second delay, so the clock must pass three seconds
        // before the link comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> AppSettings.bleManager.isConnected("11:22:33:44:55:66"));
    }

    @Test
    public void addDeviceChecksBluetoothThenLocationThenOpensTheScan() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        list.binding.addDevice.performClick();
        // Bluetooth is checked first. The same messageDialog instance is reused, so each check
        // dismisses it and waits until it is gone before the next click.
        await(() -> list.messageDialog.isAdded());
        assertEquals(list.getString(R.string.open_bluetooth_tip), list.messageDialog.message);
        list.messageDialog.dismiss();
        await(() -> !list.messageDialog.isAdded());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
        // With both location providers off, the location tip is shown. Turning on GPS alone later
        // is enough to open the scan.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        list.binding.addDevice.performClick();
        await(() -> list.messageDialog.isAdded());
        assertEquals(list.getString(R.string.location_open_tip), list.messageDialog.message);
        list.messageDialog.dismiss();
        await(() -> !list.messageDialog.isAdded());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        list.binding.addDevice.performClick();
        assertEquals(DeviceScanActivity.class.getName(), AccountTest.nextActivity(list));
    }

    @Test
    public void speakerScreenShowsTheSpeakersStateAndSendsItsControls() {
        DeviceActivity screen = openSpeakerScreen();
        // Waits until the state the speaker reported on connection has reached the views.
        await(() -> "80%".equals(screen.binding.percentText.getText().toString())
                && screen.binding.pbVolume.getProgress() == 12);
        assertEquals("Party Speaker S1", screen.binding.nameText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.cardReverberation.getVisibility());
        // Opening the screen queries each of these commands; byte 1 of a frame is its command.
        for (int command : new int[]{0x01, 0x03, 0x05, 0x08, 0x0C, 0x10}) {
            assertTrue(speaker.received.stream().anyMatch(frame -> frame[1] == command));
        }
        screen.binding.ivPause.performClick();
        // The speaker stores each control's payload under its command: pause under 0x08, volume
        // 0x05, bass 0x03, TWS 0x10 and source 0x0C.
        await(() -> speaker.settings.get(0x08)[0] == 0);
        screen.binding.pbVolume.setProgress(20);
        // setProgress alone sends nothing. The listener's stop-tracking call imitates lifting the
        // finger, which is when the volume is sent.
        shadowOf(screen.binding.pbVolume).getOnSeekBarChangeListener().onStopTrackingTouch(screen.binding.pbVolume);
        await(() -> speaker.settings.get(0x05)[0] == 20);
        screen.binding.switchBass.performClick();
        await(() -> speaker.settings.get(0x03)[0] == 1 && screen.binding.switchBass.isOpened());
        screen.binding.switchTws.performClick();
        await(() -> speaker.settings.get(0x10)[0] == 1);
        screen.binding.nextSong.performClick();
        await(() -> speaker.received.stream().anyMatch(frame -> frame[1] == 6));
        // The source tabs are the children of the indicator's navigator; index 1 is USB.
        View usb = ((ViewGroup) screen.binding.magicIndicator.getNavigator()).getChildAt(1);
        usb.performClick();
        await(() -> speaker.settings.get(0x0C)[0] == 1 && usb.isSelected());
        screen.binding.ivOffDevice.performClick();
        tapDialog(screen, R.id.tv_cancel);
        // After cancelling, the looper is run until idle so that any power-off frame would already
        // have been sent, which proves that none was.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(speaker.received.stream().noneMatch(frame -> frame[1] == 18));
        screen.binding.ivOffDevice.performClick();
        tapDialog(screen, R.id.tv_ok);
        await(() -> speaker.received.stream().anyMatch(frame -> frame[1] == 18));
        await(() -> !AppSettings.bleManager.isConnected("11:22:33:44:55:66"));
        // A power-off must not trigger the delayed reconnect that a dropped link gets: ten seconds
        // later the speaker still has the same GATT object.
        android.bluetooth.BluetoothGatt last = speaker.gatt;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(last == speaker.gatt);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // The powered-off speaker stays saved but is shown disconnected.
        await(() -> list.deviceAdapter.getItemCount() == 1 && !isShownConnected(list, speaker));
    }

    /** Adds the speaker, then opens its screen from the device list, as a user does. */
    private DeviceActivity openSpeakerScreen() {
        addSpeaker();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        await(() -> row(list, speaker) >= 0);
        tapRow(list.binding.rvDeviceList, row(list, speaker));
        Intent[] next = new Intent[1];
        // The tap may start DeviceActivity asynchronously, so the next started intent is polled
        // for. The activity is then built from that intent, which keeps its extras.
        await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(DeviceActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(DeviceActivity.class, next[0]).setup().get();
    }

    /** Opens a screen from the speaker screen's card, as a user does. */
    private <T extends Activity> T openFromSpeakerScreen(java.util.function.Function<DeviceActivity, View> card, Class<T> type) {
        DeviceActivity screen = openSpeakerScreen();
        card.apply(screen).performClick();
        // The card click starts its screen at once, so no wait is needed.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The last payload the speaker stored for this command.
     */
    private byte[] sent(int command) {
        return speaker.settings.get(command);
    }

    @Test
    public void speakerScreenHidesTheCardsItsProductLacks() {
        // Product 0x0104 has no reverberation or sound card. An activity started with no intent
        // still shows the sound card.
        speaker = new Speaker("11:22:33:44:55:88", "AA:BB:CC:DD:EE:04", 0x0104);
        DeviceActivity screen = openSpeakerScreen();
        assertEquals(View.GONE, screen.binding.cardReverberation.getVisibility());
        assertEquals(View.GONE, screen.binding.cardSound.getVisibility());

        DeviceActivity unknown = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        assertEquals(View.VISIBLE, unknown.binding.cardSound.getVisibility());
    }

    @Test
    public void eqShowsTheSpeakersSetSendsEachPresetAndResetsFlat() {
        EqActivity eq = openFromSpeakerScreen(screen -> screen.binding.eqBg, EqActivity.class);
        await(() -> eq.binding.rbDefaultEq.isChecked());
        View window = eq.getWindow().getDecorView();
        // Laid out at phone size so that every preset button gets a width. A zero width would mean
        // the group squeezed a button out.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        for (int i = 0; i < eq.binding.presetGroup.getChildCount(); i++) {
            assertTrue(eq.binding.presetGroup.getChildAt(i).getWidth() > 0);
        }
        eq.binding.rbJazz.performClick();
        // For command 2, byte 1 is the first band of the picked preset.
        await(() -> sent(2)[1] == EqPreset.JAZZ.values[0]);
        // One second of main-looper time passes between picks, here and in the other tests that
        // pick twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        eq.binding.rbClassicalMusic.performClick();
        await(() -> sent(2)[1] == EqPreset.classical.values[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        eq.binding.rbPopMusic.performClick();
        await(() -> sent(2)[1] == EqPreset.POP.values[0]);

        eq.binding.ivAdd.performClick();
        // The add button resets the curve to the flat NORMAL values.
        assertArrayEquals(EqPreset.NORMAL.values, eq.binding.equalizer.getYVal());
    }

    private static void drag(View view, float x, float fromY, float toY) {
        // The view is laid out at 1000×500 so the touch coordinates fall inside it. Down, move and
        // up happen 10 ms apart at the same x.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 500);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void aBandDraggedOnCustomOneIsSentStoredAndShownAgainForCustomOne() {
        EqActivity eq = openFromSpeakerScreen(screen -> screen.binding.eqBg, EqActivity.class);
        await(() -> eq.binding.rbDefaultEq.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        eq.binding.matchedButton.performClick();
        // Picking the custom set makes byte 0 of command 2 equal to 101.
        await(() -> sent(2)[0] == 101);
        // x = 50 lies on the leftmost band, and moving from y 250 up to y 50 raises its value
        // above 10.
        drag(eq.binding.equalizer, 50, 250, 50);
        int dragged = eq.binding.equalizer.getYVal()[0];
        assertTrue(dragged > 10);
        await(() -> sent(2)[1] == dragged);
        await(() -> {
            // The custom curve is stored per speaker, keyed by its classic address and
            // CUSTOM.index; gain 0 must match the dragged band.
            EqInfoEntity stored = offMain(() -> AppDatabase.open(RuntimeEnvironment.getApplication()).eqInfoDao()
                    .getEqInfo(speaker.edrMac, EqPreset.CUSTOM.index));
            return stored != null && stored.getGain().get(0) == dragged;
        });

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        eq.binding.rbJazz.performClick();
        await(() -> sent(2)[1] == EqPreset.JAZZ.values[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Going back from JAZZ to the custom set must bring back the stored curve and send it
        // again.
        eq.binding.matchedButton.performClick();
        await(() -> eq.binding.equalizer.getYVal()[0] == dragged && sent(2)[1] == dragged);

        eq.finish();
        // A new EqActivity built without an intent still shows the custom set and curve for the
        // current speaker.
        EqActivity again = Robolectric.buildActivity(EqActivity.class).setup().get();
        await(() -> again.binding.matchedButton.isChecked() && again.binding.equalizer.getYVal()[0] == dragged);
    }

    @Test
    public void lightOfEachModelKeepsThePickedEffectSendsColourWithItAndShowsItOnReopening() {
        for (int model = 1; model <= 5; model++) {
            // Products 0x0101 to 0x0105; the model digit in the addresses makes each pass add a
            // new speaker.
            speaker = new Speaker("11:22:33:44:56:0" + model, "AA:BB:CC:DD:EF:0" + model, 0x0100 + model);
            LightActivity light = openFromSpeakerScreen(screen -> screen.binding.lightBg, LightActivity.class);
            await(() -> light.lightState != null && light.binding.rbRemoteControl.isChecked());
            light.binding.rbRhythm.performClick();
            await(() -> sent(11)[1] == 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(light.binding.rbRhythm.isChecked());
            light.binding.rbBreathing.performClick();
            await(() -> sent(11)[1] == 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(light.binding.rbBreathing.isChecked() && light.binding.colorPicker.getVisibility() == View.VISIBLE);
            // Green, 0xFF00FF00. The expected frame holds effect 3 at byte 1 and the colour's red,
            // green and blue (0, 0xFF, 0) at bytes 2 to 4.
            light.binding.colorPicker.dispatchColor(0xFF00FF00, true, true);
            await(() -> java.util.Arrays.equals(sent(11), new byte[]{0, 3, 0, (byte) 0xFF, 0}));
            // Reopening the light screen must show the effect picked last.
            LightActivity again = Robolectric.buildActivity(LightActivity.class).setup().get();
            await(() -> again.binding.rbBreathing.isChecked());
        }
    }

    @Test
    public void aLightScreenUnderAnotherShowsTheEffectPickedThere() {
        LightActivity under = openFromSpeakerScreen(screen -> screen.binding.lightBg, LightActivity.class);
        // The two light screens share state, so an effect picked in the top one must show in the
        // one beneath it.
        LightActivity top = Robolectric.buildActivity(LightActivity.class).setup().get();
        await(() -> under.binding.rbRemoteControl.isChecked() && top.binding.rbRemoteControl.isChecked());
        top.binding.rbRhythm.performClick();
        await(() -> under.binding.rbRhythm.isChecked());
    }

    @Test
    public void jsonLightKeepsThePickedEffectSendsColourWithItAndShowsItOnReopening() {
        openFromSpeakerScreen(screen -> screen.binding.lightBg, LightActivity.class);
        JsonLightActivity json = Robolectric.buildActivity(JsonLightActivity.class).setup().get();
        await(() -> json.lightData != null);
        // Row 3 sends effect 3 at byte 1 of command 11.
        tapRow(json.binding.rvLight, 3);
        await(() -> sent(11)[1] == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(isPicked(json, 3) && !isPicked(json, 0));
        json.binding.colorPicker.dispatchColor(0xFF0000FF, true, true);
        // Blue and then green are picked; only the last colour must be sent with the effect.
        json.binding.colorPicker.dispatchColor(0xFF00FF00, true, true);
        await(() -> java.util.Arrays.equals(sent(11), new byte[]{0, 3, 0, (byte) 0xFF, 0}));
        JsonLightActivity again = Robolectric.buildActivity(JsonLightActivity.class).setup().get();
        await(() -> again.lightData != null);
        // Lets the reopened list apply the picked row before its text colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isPicked(again, 3));
    }

    private static boolean isPicked(JsonLightActivity json, int row) {
        // A picked row is drawn with white text.
        return ((android.widget.TextView) rowView(json.binding.rvLight, row)).getCurrentTextColor()
                == android.graphics.Color.WHITE;
    }

    private static void move(NiftySlider slider, int value) {
        slider.setProgress(value);
        // setProgress does not call the listener itself, so it is called by hand with fromUser
        // set, as a finger drag would.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, value, true);
    }

    @Test
    public void reverberationShowsTheSpeakersValuesAndSendsAMovedSlider() {
        ReverberationActivity reverb = openFromSpeakerScreen(screen -> screen.binding.cardReverberation,
                ReverberationActivity.class);
        // 5 is the microphone value the speaker reports. After the move the text changes at once
        // and the new value goes out at byte 2 of command 13.
        await(() -> "5".equals(reverb.binding.micValueText.getText().toString()));
        move(reverb.binding.micSlider, 7);
        assertEquals("7", reverb.binding.micValueText.getText().toString());
        await(() -> sent(13)[2] == 7);
    }

    @Test
    public void reverberationOfModelTwoStopsAtTenAndSixteenWithTwoSlidersOff() {
        speaker = new Speaker("11:22:33:44:55:77", "AA:BB:CC:DD:EE:02", 0x0102);
        ReverberationActivity reverb = openFromSpeakerScreen(screen -> screen.binding.cardReverberation,
                ReverberationActivity.class);
        // For product 0x0102, the microphone slider stops at 10 and reverb at 16, and the bass and
        // high-pitch sliders are disabled.
        assertEquals(10, reverb.binding.micSlider.getMax());
        assertEquals(16, reverb.binding.reverbSlider.getMax());
        assertFalse(reverb.binding.bassSlider.isEnabled() || reverb.binding.highPitchSlider.isEnabled());
    }

    @Test
    public void soundEffectsAreSentAndTheChosenOneIsCheckedOnReopening() {
        SoundEffectsActivity effects = openFromSpeakerScreen(screen -> screen.binding.cardSound,
                SoundEffectsActivity.class);
        // The screen first queries command 14. The test waits for that query so the clicks that
        // follow are not mixed up with it.
        await(() -> speaker.received.stream().anyMatch(frame -> frame[1] == 14));
        effects.binding.applause.performClick();
        await(() -> sent(14)[0] != 0);
        byte applause = sent(14)[0];
        effects.binding.ktv.performClick();
        // Only a change from the applause value shows that the KTV pick was sent.
        await(() -> sent(14)[0] != applause);
        SoundEffectsActivity again = Robolectric.buildActivity(SoundEffectsActivity.class).setup().get();
        await(() -> again.binding.ktv.isChecked());
    }
}
