package speaker;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stand-in for a party speaker, run on Robolectric's Bluetooth shadows. Its classic side is named
 * "Party Speaker S" and its model number; it comes up with the GATT link and goes down when the
 * app closes that link (SpeakerGatt) or the speaker switches off, each change announced with the
 * host's A2DP broadcast. It advertises its product id and classic address to running scans,
 * serves the app's GATT service (write 0000ae01, notify 0000ae02) and keeps one setting per
 * command: a frame with a payload sets it, an empty one asks for it, and either is answered with
 * the setting in a frame of the same layout (0xFE, command, flags, length, payload, checksum),
 * except a new EQ (command 2), which it tells only when asked; the light (command 11) is set as
 * mode, effect, r, g, b and told as effect, mode, r, g, b. Command 18 switches it off. Frames are
 * logged in received.
 */
public final class Speaker implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int EQ = 2;
    private static final int LIGHT = 11;
    private static final int POWER_OFF = 18;

    public final BluetoothDevice device;
    public final BluetoothDevice classic;
    public final int productId;
    public final String edrMac;
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public final List<byte[]> received = new ArrayList<>();
    public BluetoothGatt gatt;
    /** A speaker out of reach: each connection attempt fails. */
    public boolean unreachable;

    public Speaker(String bleMac, String edrMac, int productId) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleMac);
        this.edrMac = edrMac;
        this.productId = productId;
        shadowOf(device).setGattConnectionInterceptor(this);
        this.classic = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(edrMac);
        shadowOf(classic).setName("Party Speaker S" + (productId & 0xFF));
        settings.put(0x01, new byte[]{80});
        settings.put(0x03, new byte[]{0});
        settings.put(0x05, new byte[]{12});
        settings.put(0x08, new byte[]{1});
        settings.put(0x0C, new byte[]{0});
        settings.put(0x10, new byte[]{0});
        settings.put(0x02, new byte[]{0, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10});
        settings.put(0x0B, new byte[]{0, 0, (byte) 255, 0, 0});
        settings.put(0x0D, new byte[]{5, 5, 5, 5});
        settings.put(0x0E, new byte[]{0});
    }

    /** Shows this speaker to every scan running on scanner. */
    public void advertise(BluetoothLeScanner scanner) {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(11);
        ad.write(0xFF);
        ad.write(0x4C);
        ad.write(0x00);
        ad.write(productId >> 8);
        ad.write(productId);
        for (String part : edrMac.split(":")) {
            ad.write(Integer.parseInt(part, 16));
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), -50,
                SystemClock.elapsedRealtimeNanos());
        // Each scan callback registered on the scanner gets the result, whatever filters or
        // settings its scan was started with, and the signal strength is always -50. Android
        // instead reports only results that match a scan's filters.
        for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        if (unreachable) {
            shadowOf(newGatt).getGattCallback().onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(newGatt).addDiscoverableService(service);
        BluetoothGattCallback app = shadowOf(newGatt).getGattCallback();
        // Only connection changes and service discovery reach the app's callback through this
        // wrapper. Events it does not override, such as descriptor writes, MTU changes or reads,
        // end in empty defaults. On Android, every GATT event reaches the callback the app
        // registered.
        shadowOf(newGatt).setGattCallback(new Link() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            // The app's own onCharacteristicWrite is never called, so the app gets no write
            // confirmation, unlike Android, which reports each completed write to the app's
            // callback. Frames that need an answer get it only through the notify characteristic.
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] answer = answer(c.getValue());
                if (answer != null) {
                    notify.setValue(answer);
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        shadowOf(newGatt).notifyConnection(device.getAddress());
        classicLink(true);
    }

    /** The speaker's side of a GATT link; told when the app closes it. */
    abstract class Link extends BluetoothGattCallback {
        void closed() {
            classicLink(false);
        }
    }

    /** Drops the GATT link alone, as a speaker briefly out of range does; its classic link stays. */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** Brings the classic link up or down and announces the change as the host does. */
    private void classicLink(boolean up) {
        if (classic.isConnected() == up) {
            return;
        }
        shadowOf(classic).setConnected(up);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, classic)
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, up ? BluetoothProfile.STATE_DISCONNECTED : BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothProfile.EXTRA_STATE, up ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED));
    }

    private byte[] answer(byte[] frame) {
        if (frame == null || frame.length < 7 || (frame[0] & 0xFF) != 0xFE) {
            return null;
        }
        received.add(frame.clone());
        int command = frame[1] & 0xFF;
        if (command == POWER_OFF) {
            unreachable = true;
            dropLink();
            classicLink(false);
            return null;
        }
        int length = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
        if (length > 0 && length <= frame.length - 7) {
            byte[] payload = new byte[length];
            System.arraycopy(frame, 5, payload, 0, length);
            settings.put(command, payload);
            if (command == EQ) {
                return null;
            }
        }
        byte[] value = settings.get(command);
        if (value != null && command == LIGHT) {
            value = new byte[]{value[1], value[0], value[2], value[3], value[4]};
        }
        return value == null ? null : frame(command, value);
    }

    public static byte[] frame(int command, byte[] payload) {
        byte[] out = new byte[payload.length + 7];
        out[0] = (byte) 0xFE;
        out[1] = (byte) command;
        out[3] = (byte) (payload.length >> 8);
        out[4] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 5, payload.length);
        int sum = 0;
        for (int i = 0; i < out.length - 2; i++) {
            sum += out[i] & 0xFF;
        }
        out[out.length - 2] = (byte) (sum >> 8);
        out[out.length - 1] = (byte) sum;
        return out;
    }
}
