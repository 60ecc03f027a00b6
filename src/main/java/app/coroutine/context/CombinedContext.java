/*
 * Keeps a context of several elements as a chain that leans left: each node holds its newest
 * element plus everything added before it. fold recurses to the leftmost context first, so
 * elements are visited oldest first, while get and minusKey start at the newest element and walk
 * back. equals and toString both render the chain through the ContextFolds.TO_STRING fold,
 * starting from an empty accumulator.
 */
package app.coroutine.context;

import app.functions.FoldOperation;

/**
 * A context of several elements: left holds the earlier ones, element the last one added.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(ContextElement element, CoroutineContext left) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initial, FoldOperation operation) {
        // Left is folded before element, so for a chain built from A and then B the operation sees
        // A first and B last.
        return operation.apply(left.fold(initial, operation), element);
    }

    @Override
    public ContextElement get(ContextKey key) {
        CoroutineContext current = this;
        // Loops instead of recursing, so a long chain does not deepen the stack; the last context
        // that is not combined answers the lookup itself.
        while (current instanceof CombinedContext) {
            CombinedContext combined = (CombinedContext) current;
            ContextElement found = combined.element.get(key);
            if (found != null) {
                return found;
            }
            current = combined.left;
        }
        return current.get(key);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        // The newest matching element is dropped by returning left unchanged; the older elements
        // are not searched.
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // Returning this when nothing below changed keeps identity for callers that compare with
        // ==; when only element survives it is returned alone rather than wrapped around an empty
        // left.
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(element, newLeft);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return app.compat.CoroutineContexts.combine(this, context);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        return fold("", ContextFolds.TO_STRING).equals(((CombinedContext) other).fold("", ContextFolds.TO_STRING));
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold("", ContextFolds.TO_STRING) + "]";
    }
}
