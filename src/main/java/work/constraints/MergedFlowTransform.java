/*
 * Reduces an array of latest states to one. Scanning in order, the first entry not equal to MET
 * wins, so {MET, unmet(2), unmet(4)} gives unmet(2). An all-met or empty array gives MET, and a
 * null entry is returned as it is.
 */
package work.constraints;

import app.coroutine.context.Resumable;

/** Combines the controllers' latest states: the first one not met, else met. */
public final class MergedFlowTransform {
    public MergedFlowTransform(Resumable completion) {
    }

    public Object invoke(Object[] states) {
        for (Object state : states) {
            if (!ConstraintState.MET.equals(state)) {
                return state;
            }
        }
        return ConstraintState.MET;
    }
}
