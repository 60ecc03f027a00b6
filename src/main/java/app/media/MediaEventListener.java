package app.media;

import android.support.v4.media.session.l_2;

/**
 * Told about the loads of a media source's periods.
 */
public interface MediaEventListener {
    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);

    void onLoadStarted(int windowIndex, PeriodId periodId, l_2 loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, l_2 loadInfo, LoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, l_2 loadInfo, LoadData loadData);
}
