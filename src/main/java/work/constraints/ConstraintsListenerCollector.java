/*
 * Flow collector that casts each emitted value to ConstraintState and forwards it to the listener
 * along with the fixed workSpec. It then returns Unit at once, without suspending.
 */
package work.constraints;

import app.coroutine.context.Resumable;

import app.support.WorkSpec;

import kotlin.Unit;

import flow.FlowCollector;

public final class ConstraintsListenerCollector implements FlowCollector {

    public final ConstraintListener listener;
    public final WorkSpec workSpec;

    public ConstraintsListenerCollector(ConstraintListener constraintListener, WorkSpec workSpec) {
        this.listener = constraintListener;
        this.workSpec = workSpec;
    }

    @Override
    public Object emit(Object obj, Resumable resumable) {
        this.listener.onStateChanged(this.workSpec, (ConstraintState) obj);
        return Unit.INSTANCE;
    }
}
