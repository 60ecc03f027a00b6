package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/** Names a value by its class's simple name (the constrained-by log's transform). */
public final class m0_2 implements Function1 {
    public static final m0_2 d = new m0_2();

    @Override
    public Object invoke(Object value) {
        return value.getClass().getSimpleName();
    }
}
