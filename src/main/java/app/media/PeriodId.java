/*
 * Immutable pair of uid and window sequence number; equals and hashCode are not overridden, so ids
 * compare by identity.
 */
package app.media;

/**
 * Names one period of a media timeline.
 */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
