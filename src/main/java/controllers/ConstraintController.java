/*
 * Base of the constraint checks on WorkSpecs. A subclass fixes a tracker and a kind, and
 * isApplicable tests whether the spec asks for that kind. track turns the tracker's states into
 * ConstraintState values through a listener that lives until the collector's Job is cancelled.
 */
package controllers;

import app.coroutine.context.Resumable;
import app.support.WorkSpec;

import coroutine.Job;

import flow.Flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import trackers.Tracker;

import work.constraints.ConstraintState;

/**
 * One constraint kind a WorkSpec may require, read from its tracker. The tracker's state is
 * whether the condition holds; a false (or missing) state constrains the work.
 */
public abstract class ConstraintController {
    /**
     * These kinds are the values isApplicable looks for in WorkSpec.constraints.
     */
    public static final int BATTERY_NOT_LOW = 0;
    public static final int NETWORK_CONNECTED = 1;
    public static final int STORAGE_NOT_LOW = 2;
    public static final int NETWORK_UNMETERED = 3;
    public static final int CHARGING = 4;
    public static final int STORAGE_AVAILABLE = 5;
    public static final int DEVICE_IDLE = 6;

    public final Tracker tracker;
    public final int kind;

    protected ConstraintController(Tracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    public boolean isApplicable(WorkSpec workSpec) {
        return workSpec.constraints.contains(kind);
    }

    public boolean isConstrained(Object value) {
        // Only Boolean.TRUE counts as met; false, null or any other value constrains.
        return !Boolean.TRUE.equals(value);
    }

    /**
     * The constraint's state now and on every change of the tracker, until the job in the
     * collector's context is cancelled.
     */
    public Flow track(WorkSpec workSpec) {
        return (collector, resumable) -> {
            Tracker.Listener listener = state -> collector.emit(
                    isConstrained(state) ? new ConstraintState(false, kind) : ConstraintState.MET, resumable);
            // The listener is added before the current state is read, so a change in between is
            // sent rather than lost.
            tracker.addListener(listener);
            Job job = (Job) resumable.getContext().get(Job.KEY);
            // Removal depends on the Job in the context; without one, the listener stays on the
            // tracker.
            if (job != null) {
                job.invokeOnCancel(() -> tracker.removeListener(listener));
            }
            listener.onChanged(tracker.readState());
            // The flow does not finish by itself; it stays suspended while the listener sends
            // states.
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        };
    }
}
