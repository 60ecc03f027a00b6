/*
 * Binds one window index and period to a listener list and fans each event out to the listeners of
 * the matching type. Load events go to MediaEventListener and DRM events to DrmEventListener. A
 * listener that implements both hears both kinds, and other objects in the list are skipped.
 * Because the list is a CopyOnWriteArrayList, each loop walks a snapshot, so listeners added or
 * removed during a dispatch count only from the next event.
 */
package app.drm;

import app.drm.DrmEventListener;
import app.media.LoadData;
import app.media.LoadEventInfo;
import app.media.MediaEventListener;
import app.media.PeriodId;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events of one window (and period) to every listener that takes them.
 */
public final class EventDispatcher {
    /**
     * Stored as given, not copied, so dispatchers built over the same list share its listeners.
     */
    public final CopyOnWriteArrayList<Object> listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    public EventDispatcher(CopyOnWriteArrayList<Object> listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void downstreamFormatChanged(LoadData data) {
        // The instanceof check lets one list hold media and DRM listeners side by side.
        for (Object listener : listeners) {
            if (listener instanceof MediaEventListener) {
                ((MediaEventListener) listener).onDownstreamFormatChanged(windowIndex, periodId, data);
            }
        }
    }

    public void loadStarted(LoadEventInfo info, LoadData data) {
        for (Object listener : listeners) {
            if (listener instanceof MediaEventListener) {
                ((MediaEventListener) listener).onLoadStarted(windowIndex, periodId, info, data);
            }
        }
    }

    public void loadCompleted(LoadEventInfo info, LoadData data) {
        for (Object listener : listeners) {
            if (listener instanceof MediaEventListener) {
                ((MediaEventListener) listener).onLoadCompleted(windowIndex, periodId, info, data);
            }
        }
    }

    public void loadCanceled(LoadEventInfo info, LoadData data) {
        for (Object listener : listeners) {
            if (listener instanceof MediaEventListener) {
                ((MediaEventListener) listener).onLoadCanceled(windowIndex, periodId, info, data);
            }
        }
    }

    public void drmSessionAcquired(int state) {
        for (Object listener : listeners) {
            if (listener instanceof DrmEventListener) {
                ((DrmEventListener) listener).onDrmSessionAcquired(windowIndex, periodId, state);
            }
        }
    }

    public void drmSessionManagerError(Exception error) {
        for (Object listener : listeners) {
            if (listener instanceof DrmEventListener) {
                ((DrmEventListener) listener).onDrmSessionManagerError(windowIndex, periodId, error);
            }
        }
    }
}
