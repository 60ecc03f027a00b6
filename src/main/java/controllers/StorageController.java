/*
 * Constraint controller for available storage, built on the given tracker.
 */
package controllers;

import trackers.Tracker;

/** Storage available, read from the storage tracker. */
public final class StorageController extends TrackerController {
    public StorageController(Tracker tracker) {
        super(tracker, STORAGE_AVAILABLE);
    }
}
