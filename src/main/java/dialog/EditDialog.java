/*
 * Shows a text-input dialog with a title, a hint, and ok and cancel buttons. onCreateDialog
 * inflates dialog_common_edit and checks that every required child view exists. It then bundles
 * those views in an EditDialogBinding that the ok listener receives. message and hint are read
 * only there, so they must be set before the dialog is created. Input is capped at 20 characters,
 * and the field takes focus when the dialog is built.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.ui.handlers.MultiClickListener;
import app.ui.handlers.UserInfoLoadCallback;

import com.dalravik.yeahbox.R;
import com.yscoco.lib.util.StringUtil;

import listener.DialogClickListener;
import ui.bindings.EditDialogBinding;
import views.ViewBinder;

public class EditDialog extends DialogFragment {
    public static final int DEFAULT_TYPE = 0;

    public UserInfoLoadCallback listener;

    /**
     * Title text; when null or empty, the title from the layout stays.
     */
    public String message;

    /**
     * Placeholder for the edit field; when null or empty, the layout's hint stays.
     */
    public String hint;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // i records each ID as it is looked up, so the final throw names whichever required view
        // was absent.
        int i;
        String str;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        int content = R.layout.dialog_common_edit;
        View view = requireActivity().getLayoutInflater().inflate(content, null, false);
        i = R.id.msg_header_container;
        ConstraintLayout layoutContainer = (ConstraintLayout) ViewBinder.findChildViewById(view, i);
        if (layoutContainer == null) {
            String msg = "Missing required view with ID: ";
            str = view.getResources().getResourceName(i);
            throw new NullPointerException(msg.concat(str));
        }
        i = R.id.tv_cancel;
        TextView cancel = (TextView) ViewBinder.findChildViewById(view, i);
        if (cancel != null) {
            i = R.id.tv_msg;
            EditText msg = (EditText) ViewBinder.findChildViewById(view, i);
            if (msg != null) {
                i = R.id.tv_msg_title;
                TextView titleText = (TextView) ViewBinder.findChildViewById(view, i);
                if (titleText != null) {
                    i = R.id.tv_ok;
                    TextView ok = (TextView) ViewBinder.findChildViewById(view, i);
                    if (ok != null) {
                        i = R.id.view_height_line;
                        View heightline = ViewBinder.findChildViewById(view, i);
                        if (heightline != null) {
                            i = R.id.view_width_line;
                            View widthLine = ViewBinder.findChildViewById(view, i);
                            if (widthLine != null) {
                                // The ok listener later receives this binding, which holds the
                                // edit field among the other views.
                                EditDialogBinding binding = new EditDialogBinding((ConstraintLayout) view, layoutContainer, cancel, msg, titleText, ok, heightline, widthLine);
                                String title = null;
                                if (!StringUtil.isNullOrEmpty(title)) {
                                    binding.msg.setText(null);
                                }
                                // message is written to binding.titleText, not to the edit
                                // field binding.msg.
                                if (!StringUtil.isNullOrEmpty(message)) {
                                    binding.titleText.setText(message);
                                }
                                if (!StringUtil.isNullOrEmpty(hint)) {
                                    binding.msg.setHint(hint);
                                }
                                // The edit field is made focusable in touch mode with a visible
                                // cursor and asks for focus, so it is ready for typing once shown.
                                boolean focusable = true;
                                binding.msg.setFocusable(focusable);
                                binding.msg.setFocusableInTouchMode(focusable);
                                binding.msg.setCursorVisible(focusable);
                                binding.msg.requestFocus();
                                builder.setView(binding.rootView);
                                // setFilters replaces any filters already on the field, including
                                // a maxLength set in XML; LengthFilter(20) then keeps at most 20
                                // characters, e.g. a pasted 25-character string is cut to its
                                // first 20.
                                InputFilter.LengthFilter lenfilter = new InputFilter.LengthFilter(20);
                                InputFilter[] arr = {lenfilter};
                                binding.msg.setFilters(arr);
                                DialogClickListener okClick = new DialogClickListener(this, 2, binding);
                                binding.ok.setOnClickListener(okClick);
                                MultiClickListener cancelClick = new MultiClickListener(5, this);
                                binding.cancel.setOnClickListener(cancelClick);
                                Dialog dialog = builder.create();
                                // Outside touches are ignored, so a stray tap does not close the
                                // dialog and lose the typed text.
                                boolean cancelOnOutside = false;
                                dialog.setCanceledOnTouchOutside(cancelOnOutside);
                                Window win = dialog.getWindow();
                                // Transparent, so only the layout's own background shows.
                                ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
                                win.setBackgroundDrawable(bg);
                                // The window behind is dimmed by 0.4.
                                float dimAmount = 0.4F;
                                dialog.getWindow().setDimAmount(dimAmount);
                                return dialog;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup inside the nested checks returned null.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

}
