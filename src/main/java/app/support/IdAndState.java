/*
 * Immutable value that pairs an id string with an int state; two instances are equal when both
 * fields match, and toString shows the state by the name PreferenceStore gives it.
 */
package app.support;

import app.callback.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import enums.EnumOrdinals;

public final class IdAndState {
    public final String id;
    public final int state;

    public IdAndState(int state, String id) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IdAndState)) return false;
        IdAndState idAndState = (IdAndState) obj;
        return Intrinsics.areEqual(this.id, idAndState.id)
                && this.state == idAndState.state;
    }

    @Override
    public final int hashCode() {
        // Equal ids and states give equal hashes; id must be non-null here, though equals accepts
        // two null ids.
        return EnumOrdinals.ordinal(this.state) + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id +
                ", state=" + PreferenceStore.stateName(this.state) + ")";
    }
}
