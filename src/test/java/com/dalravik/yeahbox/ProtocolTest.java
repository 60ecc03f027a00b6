/*
 * Checks the byte-level rules that the app's speaker traffic depends on: how command frames are
 * built and summed, when incoming answers reach a callback, and how battery reports and BLE
 * advertisements are read. Each test feeds fixed bytes straight into the parsing or building code
 * and asserts on the result, with no device or screen involved.
 */
package com.dalravik.yeahbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.le.ScanRecord;

import com.dalravik.yeahbox.data.BleAdvMsg;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.model.ObservableState;
import app.protocol.CommandFrame;

/** The frame and advertisement rules the speaker jobs rest on. */
public class ProtocolTest extends JobTest {
    @Test
    public void queryFrameEndsWithItsSixteenBitSum() {
        // The last two bytes are the unsigned sum of the bytes before them, high byte first: 0xFE
        // + 0x05 = 0x0103.
        assertArrayEquals(new byte[]{-2, 5, 0, 0, 0, 0x01, 0x03}, CommandFrame.query((byte) 5));
        // The unsigned sum 0xFF + 0x03 = 0x0102 shows that a negative byte is added as its
        // unsigned value.
        assertArrayEquals(new byte[]{0x01, 0x02}, CommandFrame.checksum(new byte[]{-1, 3}, 2));
    }

    @Test
    public void answersAreDeliveredOnlyWhenTheirDeclaredLengthFits() {
        ObservableState state = new ObservableState();
        List<Object> volumes = new ArrayList<>();
        state.countCallback = volumes::add;
        // Byte 4 declares the payload length. This frame declares 2 but carries only 1 payload
        // byte, so nothing reaches countCallback.
        state.onDataReceived(new byte[]{-2, 5, 0, 0, 2, 9});
        // A declared length of 0 gives no value either.
        state.onDataReceived(new byte[]{-2, 5, 0, 0, 0, 9});
        // Only this frame is delivered: it declares 1 byte and has room for it plus two trailing
        // bytes, so the callback gets 9.
        state.onDataReceived(new byte[]{-2, 5, 0, 0, 1, 9, 0, 0});
        assertEquals(List.of(9), volumes);
    }

    @Test
    public void batteryReportGivesLeftRightAndCaseWithTheirChargingFlags() {
        com.dalravik.yeahbox.data.BatteryInfo battery = new com.dalravik.yeahbox.data.BatteryInfo(
                new byte[]{5, (byte) 0x86, (byte) 0x87});
        assertEquals(List.of(5, 6, 7), List.of(battery.getLeftBattery(), battery.getRightBattery(), battery.getCaseBattery()));
        assertEquals(List.of(false, true, true), List.of(battery.isLeftCharge(), battery.isRightCharge(), battery.isCaseCharge()));
    }

    @Test
    public void advertisementGivesProductIdAndClassicAddressAndShortDataIsIgnored() {
        BleAdvMsg msg = BleAdvMsg.parse(ScanRecord.parseFromBytes(
                new byte[]{11, -1, 0x4C, 0, 0x01, 0x02, (byte) 0xAA, (byte) 0xBB, 0x0C, 0x0D, 0x0E, 0x0F}));
        assertEquals(0x0102, msg.getPid());
        assertEquals("AA:BB:0C:0D:0E:0F", msg.getEdrMac());
        // This record stops after the product id and has no address bytes, so parse returns null
        // rather than a partial message.
        assertNull(BleAdvMsg.parse(ScanRecord.parseFromBytes(new byte[]{5, -1, 0x4C, 0, 0x01, 0x02})));
    }
}
