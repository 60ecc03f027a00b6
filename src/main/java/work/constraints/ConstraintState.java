/*
 * Immutable pair of a met flag and a reason, compared by value so that a repeated state can be
 * recognised with equals.
 */
package work.constraints;

/** Whether a work's constraints are met; when not, the kind of the first one that is not. */
public final class ConstraintState {
    /**
     * Shared met value; its reason of -1 is only a filler, because hashCode ignores the reason of
     * met states.
     */
    public static final ConstraintState MET = new ConstraintState(true, -1);

    public final boolean met;
    public final int reason;

    public ConstraintState(boolean met, int reason) {
        this.met = met;
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConstraintState && ((ConstraintState) other).met == met
                && ((ConstraintState) other).reason == reason;
    }

    @Override
    public int hashCode() {
        // Met states hash to -1 and unmet ones to their reason, which keeps equal states on equal
        // hashes.
        return met ? -1 : reason;
    }

    @Override
    public String toString() {
        return met ? "ConstraintsMet" : "ConstraintsNotMet(" + reason + ")";
    }
}
