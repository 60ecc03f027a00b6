/*
 * Each call carries the window index and period set by the dispatcher. The three load callbacks
 * get both the load's info and its data, while a format change gets only the data.
 */
package app.media;

/**
 * Told about the loads of a media source's periods.
 */
public interface MediaEventListener {
    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);

    void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, LoadData loadData);

    void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, LoadData loadData);

    void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventInfo loadInfo, LoadData loadData);
}
