package work.constraints;

import app.compat.SdkVersions;
import app.support.WorkSpec;

import checks.AppContext;

import coroutine.CoroutineDispatcher;
import coroutine.PickerCallback;

import launching.PermissionConfig;

import logging.Logger;

import scopes.CoroutineScopes;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG;

    static {
        // Computed once, when the class loads, and shared by every log call in this package.
        String tagWithPrefix = Logger.tagWithPrefix("WorkConstraintsTracker");
        AppContext.checkValue(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }

    /**
     * Launches the tracking job in a scope built from the dispatcher plus a new PickerCallback,
     * and returns that callback. Unlike the other arguments, workSpec is not checked.
     */
    public static final PickerCallback createConstraintsState(ConstraintControllers constraintControllers, WorkSpec workSpec, CoroutineDispatcher coroutineDispatcher, ConstraintListener constraintListener) {
        AppContext.checkParam(constraintControllers, "<this>");
        AppContext.checkParam(coroutineDispatcher, "dispatcher");
        AppContext.checkParam(constraintListener, "listener");
        PickerCallback pickerCallback = new PickerCallback(null);
        PermissionConfig.launch(CoroutineScopes.scopeOf(SdkVersions.combine(coroutineDispatcher, pickerCallback)), new WorkConstraintsTrackerJob(constraintControllers, workSpec, constraintListener, null));
        return pickerCallback;
    }
}
