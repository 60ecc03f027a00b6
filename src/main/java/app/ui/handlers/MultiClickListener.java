package app.ui.handlers;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalravik.yeahbox.ui.activity.DeviceScanActivity;
import com.dalravik.yeahbox.ui.activity.EqActivity;
import com.dalravik.yeahbox.ui.activity.ReverberationActivity;
import com.dalravik.yeahbox.ui.activity.SoundEffectsActivity;
import com.dalravik.yeahbox.ui.activity.WebActivity;
import dialog.EditDialog;

/**
 * One listener for several screens. The index decides how target is cast, so it must match the
 * type each case expects or the cast throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public MultiClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj = this.target;
        // Indexes 0 to 4 only close the given activity.
        switch (i) {
            case 0:
                DeviceScanActivity deviceScanActivity = (DeviceScanActivity) obj;
                deviceScanActivity.finish();
                return;
            case 1:
                EqActivity eqActivity = (EqActivity) obj;
                eqActivity.finish();
                return;
            case 2:
                ReverberationActivity reverberationActivity = (ReverberationActivity) obj;
                reverberationActivity.finish();
                return;
            case 3:
                SoundEffectsActivity soundEffectsActivity = (SoundEffectsActivity) obj;
                soundEffectsActivity.finish();
                return;
            case 4:
                ((WebActivity) obj).finish();
                return;
            case 5:
                EditDialog editDialog = (EditDialog) obj;
                editDialog.dismiss();
                return;
            case 6:
                // Switch the date picker between its two input modes
                com.google.android.material.datepicker.u_2 datePicker = (com.google.android.material.datepicker.u_2) obj;
                datePicker.U0.setEnabled(datePicker.c0().O());
                datePicker.S0.toggle();
                // H0 alternates between 0 and 1 on every click.
                datePicker.H0 = datePicker.H0 == 1 ? 0 : 1;
                datePicker.h0(datePicker.S0);
                datePicker.g0();
                return;
            case 7:
                com.google.android.material.textfield.c_2 clearDelegate = (com.google.android.material.textfield.c_2) obj;
                EditText editText = clearDelegate.i;
                // Without an edit text nothing is cleared and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                    return;
                }
                return;
            case 8:
                ((com.google.android.material.textfield.j_2) obj).u();
                return;
            default:
                // Toggle password visibility while keeping the cursor position
                com.google.android.material.textfield.t_2 toggleDelegate = (com.google.android.material.textfield.t_2) obj;
                TextView textView = toggleDelegate.f;
                if (textView != null) {
                    // The selection end is read before the transformation changes and restored
                    // afterwards; -1, meaning no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    boolean passwordHidden = true;
                    TextView currentView = toggleDelegate.f;
                    // The text counts as hidden only under a PasswordTransformationMethod; any
                    // other transformation, or none, counts as shown, so the click hides it.
                    if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHidden = false;
                    }
                    if (passwordHidden) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                    return;
                }
                return;
        }
    }
}
