/*
 * Handle to a task whose only operation is cancelling it.
 */
package work;

public interface CancellableTask {
    void cancel();
}
