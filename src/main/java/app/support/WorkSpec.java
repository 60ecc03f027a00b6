/*
 * Holds a work id and a mutable, initially empty set of constraint kinds, where duplicates
 * collapse and the set keeps no order.
 */
package app.support;

import java.util.HashSet;
import java.util.Set;

/**
 * One piece of background work: its id and the constraints it waits for (the kinds of
 * controllers.ConstraintController).
 */
public final class WorkSpec {
    public final String id;
    public final Set<Integer> constraints = new HashSet<>();

    public WorkSpec(String id) {
        this.id = id;
    }
}
