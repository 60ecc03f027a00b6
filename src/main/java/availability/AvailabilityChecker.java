/*
 * Reports services availability as an int code, given a context and a minimum version.
 */
package availability;

import android.content.Context;

/**
 * Whether the platform services are available at a version (0 available).
 */
public interface AvailabilityChecker {
    int checkAvailability(Context context, int minVersion);
}
