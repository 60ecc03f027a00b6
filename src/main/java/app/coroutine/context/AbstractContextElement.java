package app.coroutine.context;

import app.compat.SdkVersions;
import app.functions.FoldOperation;
import app.runtime.AppContext;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object obj, FoldOperation foldOperation) {
        return foldOperation.apply(obj, this);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey p0){
        return AppContext.minusKey(this, p0);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context){
        AppContext.checkParameter(context, "context");
        return SdkVersions.combine(this, context);
    }

    @Override
    public ContextElement get(ContextKey p0){
        return AppContext.getElement(this, p0);
    }
}
