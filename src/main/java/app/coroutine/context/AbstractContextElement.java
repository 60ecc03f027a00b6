/*
 * Base for a context element that also acts as a context holding just itself, under the key fixed
 * at construction. fold runs the operation once on the initial value and this element. Lookup and
 * removal go to the shared helpers in ElementDefaults, and combining with another context goes to
 * CoroutineContexts.combine.
 */
package app.coroutine.context;

import app.compat.CoroutineContexts;
import app.functions.FoldOperation;
import app.runtime.ElementDefaults;
import kotlin.jvm.internal.Intrinsics;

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
    public CoroutineContext minusKey(ContextKey key){
        return ElementDefaults.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context){
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContexts.combine(this, context);
    }

    @Override
    public ContextElement get(ContextKey key){
        return ElementDefaults.getElement(this, key);
    }
}
