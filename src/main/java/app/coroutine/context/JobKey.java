/*
 * Context element type with a constant KEY, which initKey sets to 0.
 */
package app.coroutine.context;

public interface JobKey extends ContextElement {
    public static final int KEY = initKey();
    static int initKey() {
        return 0;
    }
}
