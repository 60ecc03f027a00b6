/*
 * Each call names the window and period it concerns, as app.drm.EventDispatcher fills them in.
 */
package app.drm;

import app.media.PeriodId;

/**
 * Told about the DRM sessions of a media source's periods.
 */
public interface DrmEventListener {
    void onDrmSessionAcquired(int windowIndex, PeriodId periodId, int state);

    void onDrmSessionManagerError(int windowIndex, PeriodId periodId, Exception error);
}
