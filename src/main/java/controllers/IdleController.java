/*
 * Constraint controller for device idle, built on the given tracker.
 */
package controllers;

import trackers.Tracker;

/** Device idle, read from its tracker. */
public final class IdleController extends TrackerController {
    public IdleController(Tracker tracker) {
        super(tracker, DEVICE_IDLE);
    }
}
