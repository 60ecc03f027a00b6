/*
 * Fills in defaults before calling Kotlin's joinToString. A limit of -1 means no element is cut
 * off, so the "..." text is never added. Example: [1, 2] with a null separator gives "1, 2".
 */
package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString with its defaults (", ", no prefix or postfix) for null arguments. */
public final class Joiner {
    private Joiner() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator == null ? ", " : separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
