/*
 * Serves the confirm button of two dialogs. Kind 3 reads the picker wheel's selected row and
 * reports it. Every other kind treats the dialog as the nickname editor: it trims the typed text
 * and sends it to the profile API. Both paths dismiss the dialog before they act on the value.
 */
package listener;

import android.text.TextUtils;
import android.view.View;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import app.viewmodel.ProfileEditCallback;
import dialog.EditDialog;
import dialog.PickerDialog;
import permission.PermissionRequest;
import task.ActivityTask;
import ui.bindings.EditDialogBinding;

/**
 * The ok button of a dialog; kind picks which. 2: the nickname dialog sends the new nickname (an
 * empty one is refused). 3: the picker reports the chosen row to its callback.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int kind;
    public final Object binding;

    public DialogClickListener(Object dialog, int kind, Object binding) {
        this.dialog = dialog;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // Only 3 takes the picker path; any other kind, not just 2, falls through to the nickname
        // casts below.
        if (kind == 3) {
            PickerDialog picker = (PickerDialog) dialog;
            int position = ((OptionWheelLayout) ((PermissionRequest) binding).mDebugMode).getSelectedPosition();
            picker.dismiss();
            // With no callback set, the chosen row is dropped after the dialog closes.
            if (picker.callback != null) {
                picker.callback.onOptionPicked(position);
            }
            return;
        }
        EditDialog edit = (EditDialog) dialog;
        UserInfoActivity activity = edit.listener.activity;
        // Trimming makes a nickname of only spaces count as empty, so it is refused below.
        String nickname = String.valueOf(((EditDialogBinding) binding).msg.getText()).trim();
        edit.dismiss();
        if (TextUtils.isEmpty(nickname)) {
            activity.showResultTips(false, activity.getString(R.string.modification_failed), null);
            return;
        }
        // The request is queued asynchronously; ProfileEditCallback gets the trimmed nickname and
        // an ActivityTask bound to the activity.
        activity.viewModel.api.editNickname(nickname)
                .enqueue(new ProfileEditCallback(new ActivityTask(19, activity), nickname, 1));
    }
}
