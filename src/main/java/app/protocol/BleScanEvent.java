/*
 * Two scan states. BLE_SCAN_STOP is declared first, so its ordinal is 0.
 */
package app.protocol;

/**
 * What a BLE scan is doing: it has stopped, or it has started.
 */
public enum BleScanEvent {
    BLE_SCAN_STOP,
    BLE_SCAN_START
}
