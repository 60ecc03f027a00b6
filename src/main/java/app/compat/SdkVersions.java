package app.compat;

import app.coroutine.context.Context2;
import app.coroutine.context.ContextFolds;
import app.coroutine.context.EmptyContext;

public final class SdkVersions {
    private SdkVersions() {
    }

    /** context's elements added to base, each replacing base's element of the same key. */
    public static Context2 combine(Context2 base, Context2 context) {
        return context == EmptyContext.INSTANCE ? base : (Context2) context.fold(base, ContextFolds.MERGE);
    }
}
