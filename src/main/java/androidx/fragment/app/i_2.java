package androidx.fragment.app;

/**
 * What a fragment animation runs on behalf of.
 */
public final class i_2 {
    public final Object operation;

    public i_2(Object operation) {
        this.operation = operation;
    }
}
