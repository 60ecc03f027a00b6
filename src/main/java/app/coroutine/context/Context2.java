package app.coroutine.context;

import app.functions.FoldOperation;

public interface Context2 {
    Object fold(Object initial, FoldOperation operation);
    ContextElement get(ContextKey key);
    Context2 minusKey(ContextKey key);
    Context2 plus(Context2 context);
}
