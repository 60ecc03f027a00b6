/*
 * Routes a CommonDialog button tap: type 0 dismisses and then calls onConfirm, any other type
 * dismisses and then calls onCancel, and each calls only when callback is set.
 */
package dialog;

import android.view.View;

public final class CommonDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0: confirm button, otherwise: cancel button
        switch(this.type) {
            case 0: {
                // Dismissing first means the dialog is closing whatever the callback then does.
                this.dialog.dismiss();
                ConfirmCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            default: {
                this.dialog.dismiss();
                ConfirmCallback listener = this.dialog.callback;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
    }

}
