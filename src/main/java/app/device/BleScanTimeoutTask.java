/*
 * The runnable BleManager posts with a delay; when it fires, the scan ends through stopScan.
 */
package app.device;

/**
 * Ends a scan that has run its time.
 */
public final class BleScanTimeoutTask implements Runnable {
    public final BleManager manager;

    public BleScanTimeoutTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stopScan();
    }
}
