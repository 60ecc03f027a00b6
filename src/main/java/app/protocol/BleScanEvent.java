package app.protocol;

/**
 * What a BLE scan is doing: it has started, or it has stopped.
 */
public enum BleScanEvent {
    BLE_SCAN_START,
    BLE_SCAN_STOP
}
