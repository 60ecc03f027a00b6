/*
 * Immutable record passed unchanged to MediaEventListener callbacks; the format and the selection
 * data stay untyped.
 */
package app.media;

/**
 * What a media load brought: its kind, track, format, why the track was chosen, and the media time
 * it covers (start and end, in milliseconds).
 */
public final class LoadData {
    public final int dataType;
    public final int trackType;
    public final Object trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    /**
     * For example, a chunk covering 10 s to 14 s has startTime 10000 and endTime 14000.
     */
    public final long startTime;
    public final long endTime;

    public LoadData(int dataType, int trackType, Object trackFormat, int trackSelectionReason,
                    Object trackSelectionData, long startTime, long endTime) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
