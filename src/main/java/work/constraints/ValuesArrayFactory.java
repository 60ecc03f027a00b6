/*
 * Makes a new, empty Object array of the captured array's length on each call. The kind field is
 * only stored, and captured must be an Object array or the cast fails.
 */
package work.constraints;

import kotlin.jvm.functions.Function0;

/** Kind 3: a new array as long as the captured array of flows, for their latest values. */
public final class ValuesArrayFactory implements Function0 {
    public final int kind;
    public final Object captured;

    public ValuesArrayFactory(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        return new Object[((Object[]) captured).length];
    }
}
