/*
 * Target that a flow pushes each value into, together with the caller's Resumable.
 */
package flow;

import app.coroutine.context.Resumable;

/** Receives a flow's values. */
public interface FlowCollector {
    Object emit(Object value, Resumable resumable);
}
