package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks: a null parameter or a null platform value throws. */
public final class AppContext {
    private AppContext() {
    }

    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
