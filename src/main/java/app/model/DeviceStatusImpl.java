/*
 * Decodes frames from the connected device into light or reverb state, hands them to a Callback
 * set by the caller, and sends query frames back. kind picks the role: 0 decodes light frames
 * (command 11), and any other value decodes reverb frames (command 13). The constructor registers
 * the instance with both AppSettings and ConnectedDevice, so frames are handled as soon as it
 * exists, and unregister removes it from both. Results go only to whatever listener holds when a
 * frame arrives, so a listener set later misses earlier frames.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

import com.yscoco.lib.util.ByteUtil;

import app.color.RgbColor;
import app.common.Callback;
import app.device.AppSettings;
import app.device.BleScanListener;
import app.device.ConnectedDevice;
import app.device.DeviceListener;
import app.effect.LightEffect;
import app.effect.LightMode;
import app.effect.LightState;
import app.effect.ReverbState;
import app.protocol.CommandFrame;

public final class DeviceStatusImpl extends BleScanListener implements DeviceListener {
    /**
     * Receives each decoded LightState or ReverbState; while it is null, matching frames are
     * dropped.
     */
    public Callback listener;
    /**
     * Fixed at construction: 0 selects light decoding, and any other value selects reverb
     * decoding.
     */
    public final int kind;

    /**
     * Settings changes need no reaction here, so the override does nothing.
     */
    @Override
    public final void onChanged() {
    }

    public DeviceStatusImpl(int type) {
        this.kind = type;
        // Registration happens here rather than in a separate call, so each instance must be
        // paired with unregister to detach it from both sources.
        AppSettings.INSTANCE.addListener(this);
        ConnectedDevice.INSTANCE.getClass();
        ConnectedDevice.addListener(this);
    }

    @Override
    public final void onDataReceived(byte[] data) {
        switch (this.kind) {
            case 0:
                // Fewer than five bytes cannot hold the three leading bytes plus the two-byte
                // length, so such frames are ignored.
                if (data == null || data.length < 5) {
                    return;
                }
                byte header = data[0];
                byte command = data[1];
                byte flags = data[2];
                byte[] payload = new byte[0];
                // Bytes 3 and 4 give the payload length, and the payload starts at offset 5.
                int payloadLength = ByteUtil.bytesToInt(data[3], data[4]);
                // Rejects a declared length larger than the bytes after the header; for example, a
                // 12-byte frame allows at most 7, so a length of 8 is dropped instead of slicing
                // past the end.
                if (payloadLength > data.length - 5) {
                    return;
                }
                if (payloadLength > 0) {
                    payload = ByteUtil.sliceByteArray(data, 5, payloadLength);
                }
                ByteUtil.sliceByteArray(data, data.length - 2, 2);
                // A declared length of zero leaves the payload empty, so there is nothing to
                // decode.
                if (payload.length == 0) {
                    return;
                }
                // Only command 11 is decoded as light state, and only when a listener is set and
                // the payload holds five bytes: effect, mode, red, green and blue.
                if (command == 11) {
                    Callback callback = this.listener;
                    if (callback != null && payload.length >= 5) {
                        byte effectValue = payload[0];
                        // Searches linearly for the effect whose value equals byte 0; an unknown
                        // value falls back to OFF instead of failing.
                        LightEffect lightEffect = LightEffect.OFF;
                        int length = LightEffect.values().length;
                        for (int index = 0; index < length; index++) {
                            LightEffect candidate = LightEffect.values()[index];
                            if (candidate.value == effectValue) {
                                lightEffect = candidate;
                                break;
                            }
                        }
                        LightMode lightMode = LightMode.fromValue(payload[1]);
                        RgbColor rgbColor = new RgbColor(payload[2], payload[3], payload[4]);
                        LightState lightState = new LightState(lightEffect, lightMode, rgbColor);
                        callback.onResult(lightState);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (data == null || data.length < 5) {
                    return;
                }
                byte reverbHeader = data[0];
                byte reverbCommand = data[1];
                byte reverbFlags = data[2];
                byte[] reverbPayload = new byte[0];
                int reverbLength = ByteUtil.bytesToInt(data[3], data[4]);
                if (reverbLength > data.length - 5) {
                    return;
                }
                if (reverbLength > 0) {
                    reverbPayload = ByteUtil.sliceByteArray(data, 5, reverbLength);
                }
                ByteUtil.sliceByteArray(data, data.length - 2, 2);
                if (reverbPayload.length == 0) {
                    return;
                }
                // Command 13 carries four reverb bytes; shorter payloads are dropped before the
                // listener is checked.
                if (reverbCommand == 13) {
                    if (reverbPayload.length < 4) {
                        return;
                    }
                    Callback reverbCallback = this.listener;
                    if (reverbCallback != null) {
                        ReverbState reverbState = new ReverbState(reverbPayload[0], reverbPayload[1], reverbPayload[2], reverbPayload[3]);
                        reverbCallback.onResult(reverbState);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onConnectionChange(BluetoothDevice bluetoothDevice, int state) {
        switch (this.kind) {
            case 0:
                String address = bluetoothDevice.getAddress();
                address.equals(ConnectedDevice.INSTANCE.address);
                return;
        }
        String bleMac = bluetoothDevice.getAddress();
        bleMac.equals(ConnectedDevice.INSTANCE.address);
    }

    /**
     * Both branches detach from the same two sources, so the result does not depend on kind.
     */
    public final void unregister() {
        switch (this.kind) {
            case 0:
                AppSettings.INSTANCE.removeListener(this);
                ConnectedDevice.INSTANCE.getClass();
                ConnectedDevice.removeListener(this);
                return;
            default:
                AppSettings.INSTANCE.removeListener(this);
                ConnectedDevice.INSTANCE.getClass();
                ConnectedDevice.removeListener(this);
        }
    }

    /**
     * Wraps value in a query frame and sends it through AppSettings, the same way for every kind.
     */
    public final void sendCommand(byte value) {
        switch (this.kind) {
            case 0:
                AppSettings.INSTANCE.send(CommandFrame.query(value));
                return;
            default:
                AppSettings.INSTANCE.send(CommandFrame.query(value));
        }
    }
}
