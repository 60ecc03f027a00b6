/*
 * Decodes a scan record into a product id and a classic-Bluetooth address, both kept immutable.
 * parse walks the manufacturer-data entries in order and uses the first one at least eight bytes
 * long, whatever manufacturer id it is keyed under; bytes past the eighth are ignored.
 */
package com.dalravik.yeahbox.data;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import java.util.Locale;

/**
 * What a speaker advertises over BLE: in its manufacturer data, the product id (two bytes, high
 * first) and the address of its classic (EDR) side (six bytes).
 */
public class BleAdvMsg {
    private final int pid;
    private final String edrMac;

    public BleAdvMsg(int pid, String edrMac) {
        this.pid = pid;
        this.edrMac = edrMac;
    }

    /** Null when the record carries no manufacturer data of this layout. */
    public static BleAdvMsg parse(ScanRecord record) {
        if (record == null) {
            return null;
        }
        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        for (int i = 0; data != null && i < data.size(); i++) {
            byte[] bytes = data.valueAt(i);
            if (bytes != null && bytes.length >= 8) {
                // Example: bytes 0x12 0x34 give 0x1234, that is 4660. Masking with 0xFF keeps a
                // byte such as 0x9A from turning negative.
                int pid = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                // %02X prints each byte as two unsigned hex digits, so a byte of 0xAB gives "AB"
                // rather than a negative number.
                String mac = String.format(Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
                        bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7]);
                return new BleAdvMsg(pid, mac);
            }
        }
        return null;
    }

    public int getPid() {
        return pid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{pid=" + pid + ", edrMac='" + edrMac + "'}";
    }
}
