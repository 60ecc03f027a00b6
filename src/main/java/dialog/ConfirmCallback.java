/*
 * Receives which CommonDialog button was tapped, confirm or cancel.
 */
package dialog;

public interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
