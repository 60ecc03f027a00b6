/*
 * Keeps the starting activity through a SoftReference, so the holder alone does not keep it alive;
 * get() may return null once it has been collected.
 */
package selector;

import android.app.Activity;

import app.support.SelectionHost;

import java.lang.ref.SoftReference;

/**
 * The screen a photo selection is started from, held softly.
 */
public final class ActivityHolder implements SelectionHost {
    public final SoftReference<Activity> activityRef;

    public ActivityHolder(Activity activity) {
        activityRef = new SoftReference<>(activity);
    }
}
