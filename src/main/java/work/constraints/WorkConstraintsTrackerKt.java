package work.constraints;

import app.compat.CoroutineContexts;
import app.support.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import coroutine.CoroutineDispatcher;
import coroutine.Job;

import launching.JobLauncher;

import logging.Logger;

import scopes.CoroutineScopes;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG;

    static {
        // Computed once, when the class loads, and shared by every log call in this package.
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Launches the tracking job in a scope built from the dispatcher plus a new Job,
     * and returns that job. Unlike the other arguments, workSpec is not checked.
     */
    public static final Job createConstraintsState(ConstraintControllers constraintControllers, WorkSpec workSpec, CoroutineDispatcher coroutineDispatcher, ConstraintListener constraintListener) {
        Intrinsics.checkNotNullParameter(constraintControllers, "<this>");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(constraintListener, "listener");
        Job job = new Job(null);
        JobLauncher.launch(CoroutineScopes.scopeOf(CoroutineContexts.combine(coroutineDispatcher, job)), new WorkConstraintsTrackerJob(constraintControllers, workSpec, constraintListener, null));
        return job;
    }
}
