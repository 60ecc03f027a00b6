/*
 * Calls block directly with the given scope and completion, creating no new scope, and returns its
 * result unchanged.
 */
package startup;

import app.coroutine.context.Resumable;

import combine.CombineTransform;

/** Runs block in the given scope at once; its result, or the suspension marker, is returned. */
public final class ScopeRunner {
    private ScopeRunner() {
    }

    public static Object coroutineScope(Object scope, Resumable completion, CombineTransform block) {
        return block.invoke(scope, completion);
    }
}
