/*
 * Shows a general confirm/cancel dialog whose content comes from public fields set before it is
 * shown: title or icon, message, confirm label, and whether the header and cancel button appear.
 * onCreateDialog reads those fields once while building the view. It attaches
 * CommonDialogClickListener instances, type 0 for ok and 1 for cancel, which dismiss the dialog
 * and report to callback. onDestroyView then puts every field back to a default, so one instance
 * can be set up and shown again without stale values.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.dalravik.yeahbox.R;
import com.yscoco.lib.util.StringUtil;

import views.ViewBinder;

public class CommonDialog extends DialogFragment {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Shown in tv_msg_title only when iconRes is 0; an empty title leaves that view blank.
     */
    public String title = "";

    public String message = "";

    /**
     * While empty, tv_ok keeps the label from the layout; after onDestroyView this field holds the
     * confirm string resource instead of being empty.
     */
    public String confirmText = "";

    public boolean headerVisible;

    public boolean cancelVisible;

    public int iconRes;

    /**
     * Gets onConfirm or onCancel from the button listeners; while it is null the buttons only
     * dismiss. onDestroyView clears it, so it must be set again before each showing.
     */
    public ConfirmCallback callback;

    /**
     * The cancel button and header start visible, and all text fields start empty.
     */
    public CommonDialog() {
        cancelVisible = true;
        headerVisible = true;
    }

    @Override
    public final void onDestroyView() {
        // Clears the callback and restores every field, so values from an earlier use do not
        // carry into the next one. It also makes the fragment and its Dialog cancelable when one
        // exists.
        super.onDestroyView();
        callback = null;
        iconRes = 0;
        cancelVisible = true;
        title = "";
        message = "";
        confirmText = getString(R.string.confirm);
        headerVisible = true;
        // Undoes any setCancelable(false) made by a caller, since that setting stays on the
        // fragment instance otherwise.
        setCancelable(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // i tracks the ID of the most recent lookup, so the shared throw at the end reports the
        // view that was missing.
        int i;
        String str;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        int content = R.layout.dialog_common;
        View view = requireActivity().getLayoutInflater().inflate(content, null, false);
        i = R.id.iv_msg_icon;
        ImageView msgIcon = (ImageView) ViewBinder.findChildViewById(view, i);
        if (msgIcon == null) {
            String msg = "Missing required view with ID: ";
            str = view.getResources().getResourceName(i);
            throw new NullPointerException(msg.concat(str));
        }
        i = R.id.msg_header_container;
        ConstraintLayout layoutHead = (ConstraintLayout) ViewBinder.findChildViewById(view, i);
        if (layoutHead != null) {
            i = R.id.tv_cancel;
            TextView cancel = (TextView) ViewBinder.findChildViewById(view, i);
            if (cancel != null) {
                i = R.id.tv_msg;
                TextView msg = (TextView) ViewBinder.findChildViewById(view, i);
                if (msg != null) {
                    i = R.id.tv_msg_title;
                    TextView title = (TextView) ViewBinder.findChildViewById(view, i);
                    if (title != null) {
                        i = R.id.tv_ok;
                        TextView ok = (TextView) ViewBinder.findChildViewById(view, i);
                        if (ok != null) {
                            // Both divider lines are required; view_height_line is only checked,
                            // while view_width_line is also switched along with the cancel button.
                            i = R.id.view_height_line;
                            View heightLine = ViewBinder.findChildViewById(view, i);
                            if (heightLine != null) {
                                i = R.id.view_width_line;
                                View widthLine = ViewBinder.findChildViewById(view, i);
                                if (widthLine != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    builder.setView(root);
                                    String title2 = this.title;
                                    title.setText(title2);
                                    msg.setText(message);
                                    // e.g. a confirmText of "" keeps the layout's own ok label,
                                    // and "Delete" replaces it.
                                    if (!StringUtil.isNullOrEmpty(this.confirmText)) {
                                        String confirmText = this.confirmText;
                                        ok.setText(confirmText);
                                    }
                                    int resId = this.iconRes;
                                    // iconRes 0 means no icon: the title is VISIBLE and the icon
                                    // GONE. A non-zero iconRes shows the icon in place of the
                                    // title.
                                    if (resId != 0) {
                                        msgIcon.setVisibility(View.VISIBLE);
                                        title.setVisibility(View.GONE);
                                        msgIcon.setImageResource(resId);
                                    } else {
                                        msgIcon.setVisibility(View.GONE);
                                        title.setVisibility(View.VISIBLE);
                                    }
                                    if (this.cancelVisible) {
                                        cancel.setVisibility(View.VISIBLE);
                                        widthLine.setVisibility(View.VISIBLE);
                                    } else {
                                        cancel.setVisibility(View.GONE);
                                        // widthLine becomes INVISIBLE, not GONE, so it keeps
                                        // its space in the layout while cancel is removed.
                                        widthLine.setVisibility(View.INVISIBLE);
                                    }
                                    boolean param = this.headerVisible;
                                    // When headerVisible is false, msg_header_container is set to
                                    // GONE, so it takes no space.
                                    if (param) {
                                        layoutHead.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutHead.setVisibility(View.GONE);
                                    }
                                    // In CommonDialogClickListener, type 0 leads to onConfirm and
                                    // type 1 to onCancel.
                                    CommonDialogClickListener okClick = new CommonDialogClickListener(this, 0);
                                    ok.setOnClickListener(okClick);
                                    CommonDialogClickListener cancelClick = new CommonDialogClickListener(this, 1);
                                    cancel.setOnClickListener(cancelClick);
                                    Dialog dialog = builder.create();
                                    // Touches outside do not close this dialog, so the user must
                                    // pick a button; the back key still follows setCancelable.
                                    boolean cancelOnOutside = false;
                                    dialog.setCanceledOnTouchOutside(cancelOnOutside);
                                    Window win = dialog.getWindow();
                                    // A transparent window background lets only the layout's own
                                    // background show, and a dim amount of 0.4 darkens what is
                                    // behind.
                                    ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
                                    win.setBackgroundDrawable(bg);
                                    float dimAmount = 0.4F;
                                    dialog.getWindow().setDimAmount(dimAmount);
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

}
