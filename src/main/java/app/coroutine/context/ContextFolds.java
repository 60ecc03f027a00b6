/*
 * One two-argument function type whose behavior is picked by mode, with one shared instance per
 * mode to pass as a fold operation. Context folds use TO_STRING to join elements into text and
 * MERGE to add elements to an accumulated context. The other modes return, test, compare or
 * discard their arguments.
 */
package app.coroutine.context;

import app.callback.Checks;
import app.functions.FoldOperation;
import app.interceptor.InterceptorKey;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ContextFolds extends Lambda implements FoldOperation {
    public static final ContextFolds TO_STRING = new ContextFolds(0);
    public static final ContextFolds MERGE = new ContextFolds(1);
    public static final ContextFolds MERGE_ALT = new ContextFolds(2);
    public static final ContextFolds IS_TRUE = new ContextFolds(3);
    public static final ContextFolds EQUALS = new ContextFolds(4);
    public static final ContextFolds FIRST = new ContextFolds(5);
    public static final ContextFolds DISCARD = new ContextFolds(6);
    public static final ContextFolds SECOND = new ContextFolds(7);
    public final int mode;

    public ContextFolds(int mode) {
        super(2);
        this.mode = mode;
    }

    public final CoroutineContext combine(ContextElement element, CoroutineContext acc) {
        CoroutineContext result = element;
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                CoroutineContext remaining = acc.minusKey(element.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // When acc held only the element's key, remaining is the empty context and the
                // element alone is the result; the check is by identity, so it relies on
                // EmptyContext having one instance.
                if (remaining != emptyContext) {
                    // Keeps the interceptor element outermost in the combined context
                    InterceptorKey key = InterceptorKey.INSTANCE;
                    // The element stored under the interceptor key must implement JobKey, or this
                    // cast throws.
                    JobKey interceptor = (JobKey) remaining.get(key);
                    if (interceptor == null) {
                        result = new CombinedContext(element, remaining);
                    } else {
                        CoroutineContext left = remaining.minusKey(key);
                        result = left == emptyContext ? new CombinedContext(interceptor, element) : new CombinedContext(interceptor, new CombinedContext(element, left));
                    }
                }
                return result;
            default:
                return acc.plus(element);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Arguments arrive untyped and each mode casts them to what it expects, so pairing a mode
        // with the wrong argument types fails with ClassCastException.
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                ContextElement contextElement = (ContextElement) obj2;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(contextElement, "element");
                // The first element starts the text without a separator, giving for example "A, B,
                // C" across three elements.
                if (str.length() == 0) {
                    return contextElement.toString();
                }
                return str + ", " + contextElement;
            case 1:
                return combine((ContextElement) obj2, (CoroutineContext) obj);
            case 2:
                return combine((ContextElement) obj2, (CoroutineContext) obj);
            case 3:
                // A null first argument fails on unboxing here.
                boolean value = (Boolean) obj;
                return value;
            case 4:
                return Intrinsics.areEqual(obj, obj2);
            case 5:
                return obj;
            case 6:
                Checks.check(obj);
                return null;
            default:
                Unit unitValue = (Unit) obj;
                return unitValue;
        }
    }
}
