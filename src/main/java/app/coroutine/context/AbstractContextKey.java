package app.coroutine.context;


import app.functions.Transform;
import app.runtime.AppContext;

public abstract class AbstractContextKey implements ContextKey {
    public final Transform safeCast;
    public final ContextKey topmostKey;

    public AbstractContextKey(ContextKey key, Transform safeCast) {
        AppContext.checkParameter(key, "baseKey");
        this.safeCast = safeCast;
        this.topmostKey = key instanceof AbstractContextKey ? ((AbstractContextKey) key).topmostKey : key;
    }

    public final ContextElement tryCast(ContextElement contextElement) {
        AppContext.checkParameter(contextElement, "element");
        return (ContextElement) safeCast.transform(contextElement);
    }
}
