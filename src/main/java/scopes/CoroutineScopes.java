package scopes;

import app.coroutine.context.Context2;

/** A coroutine scope: the context its coroutines start with. */
public final class CoroutineScopes {
    public final Context2 context;

    private CoroutineScopes(Context2 context) {
        this.context = context;
    }

    public static CoroutineScopes scopeOf(Context2 context) {
        return new CoroutineScopes(context);
    }
}
