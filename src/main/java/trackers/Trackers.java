/*
 * Bundles four trackers, kept exactly as they were passed in; nothing here reads or changes them.
 */
package trackers;

/** The trackers the constraint controllers read. */
public final class Trackers {
    public final Tracker batteryTracker;
    public final Tracker networkTracker;
    public final Tracker chargingTracker;
    public final Tracker storageTracker;

    /**
     * The argument order is battery, network, charging, storage. All four share the Tracker type,
     * so swapping two of them still compiles.
     */
    public Trackers(Tracker batteryTracker, Tracker networkTracker, Tracker chargingTracker, Tracker storageTracker) {
        this.batteryTracker = batteryTracker;
        this.networkTracker = networkTracker;
        this.chargingTracker = chargingTracker;
        this.storageTracker = storageTracker;
    }
}
