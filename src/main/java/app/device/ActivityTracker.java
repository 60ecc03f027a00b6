/*
 * Is registered through its single instance as the application's lifecycle callbacks. It mirrors
 * only creation and destruction into the shared ActivityStack.activities list and ignores every
 * other lifecycle event.
 */
package app.device;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.ActivityStack;

/**
 * Keeps ActivityStack.activities in step with the activities alive.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    private ActivityTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check keeps an activity from being listed twice if creation is reported
        // again for the same object.
        if (!ActivityStack.activities.contains(activity)) {
            ActivityStack.activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
