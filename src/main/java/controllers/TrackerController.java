/*
 * Concrete controller on any tracker. The one-argument constructor fixes the kind to
 * NETWORK_CONNECTED, and the other takes any kind.
 */
package controllers;

import trackers.Tracker;

/** A controller of the given kind on a tracker; without a kind, network connected. */
public class TrackerController extends ConstraintController {
    public TrackerController(Tracker tracker, int kind) {
        super(tracker, kind);
    }

    public TrackerController(Tracker tracker) {
        super(tracker, NETWORK_CONNECTED);
    }
}
