/*
 * Immutable pair of a work spec id and its progress bytes. EntityInserter stores a null progress
 * as SQL NULL.
 */
package app.support;

/**
 * The stored progress of one work spec.
 */
public final class WorkProgress {
    public final String workSpecId;
    public final byte[] progress;

    public WorkProgress(String workSpecId, byte[] progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
