package app.coroutine.context;

import java.io.Serializable;

import app.functions.FoldOperation;
import app.runtime.AppContext;

public final class EmptyContext implements Context2, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return initial;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        AppContext.checkParameter(key, "key");
        return null;
    }

    @Override
    public final Context2 minusKey(ContextKey key) {
        AppContext.checkParameter(key, "key");
        return this;
    }

    @Override
    public final Context2 plus(Context2 context) {
        AppContext.checkParameter(context, "context");
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
