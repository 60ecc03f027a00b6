/*
 * Reports an operation's outcome: onSuccess with a result object, or onFail.
 */
package app.viewmodel;

public interface UserOpListener {
    void onSuccess(Object data);

    void onFail();
}
