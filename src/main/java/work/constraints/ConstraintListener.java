/*
 * Callback that is given a work spec together with its newly computed ConstraintState.
 */
package work.constraints;

import app.support.WorkSpec;

/** Told each time a tracked work's constraint state is computed. */
public interface ConstraintListener {
    void onStateChanged(WorkSpec workSpec, ConstraintState state);
}
