/*
 * Merges one coroutine context into another with a single fold.
 */
package app.compat;

import app.coroutine.context.CoroutineContext;
import app.coroutine.context.ContextFolds;
import app.coroutine.context.EmptyContext;

public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    /** context's elements added to base, each replacing base's element of the same key. */
    public static CoroutineContext combine(CoroutineContext base, CoroutineContext context) {
        // An empty context returns base unchanged without folding. Otherwise each element of
        // context is folded into base by ContextFolds.MERGE.
        return context == EmptyContext.INSTANCE ? base : (CoroutineContext) context.fold(base, ContextFolds.MERGE);
    }
}
