/*
 * Source of values pushed to a collector under a Resumable's context.
 */
package flow;

import app.coroutine.context.Resumable;

/** A stream of values handed to a collector; returns the suspension marker while it runs on. */
public interface Flow {
    Object collect(FlowCollector collector, Resumable resumable);
}
