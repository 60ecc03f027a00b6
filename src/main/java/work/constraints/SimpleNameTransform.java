/*
 * Stateless function, shared through INSTANCE, that turns any object into its class's simple name;
 * a null argument throws NullPointerException.
 */
package work.constraints;

import kotlin.jvm.functions.Function1;

/** Names a value by its class's simple name (the constrained-by log's transform). */
public final class SimpleNameTransform implements Function1 {
    public static final SimpleNameTransform INSTANCE = new SimpleNameTransform();

    @Override
    public Object invoke(Object value) {
        return value.getClass().getSimpleName();
    }
}
