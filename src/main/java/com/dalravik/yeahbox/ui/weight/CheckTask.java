/*
 * Runs one pending selection against the group's shared state: checkedId, lastChangeTime and
 * checkDelay are read from the group, and lastChangeTime is updated there.
 */
package com.dalravik.yeahbox.ui.weight;

import android.os.SystemClock;

/**
 * Makes the button the user checked the group's checked one: the old one is unchecked and the
 * listener is told the change came from the user. A second change within the group's checkDelay
 * of the last one is dropped, and its button put back.
 */
public final class CheckTask implements Runnable {
    public final RadioGridLayout group;
    public final int kind;
    /**
     * Stays -1 unless it is set after construction.
     */
    public int checkedId = -1;

    public CheckTask(RadioGridLayout group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void run() {
        int id = checkedId;
        if (id == group.checkedId) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A lastChangeTime of 0 means no earlier change, so the first change always passes.
        // Example: with checkDelay 500, a last change at 1000 and now at 1300, the change is
        // dropped and its button unchecked.
        if (group.lastChangeTime != 0 && now - group.lastChangeTime < group.checkDelay) {
            group.setButtonChecked(id, false);
            return;
        }
        group.lastChangeTime = now;
        if (group.checkedId != -1) {
            group.setButtonChecked(group.checkedId, false);
        }
        group.dispatchCheckedChange(id, true);
    }
}
