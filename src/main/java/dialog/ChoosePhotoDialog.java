/*
 * Shows a dialog with cancel, camera and gallery rows, wired to ChoosePhotoClickListener with
 * types 0, 1 and 2. onCreateDialog inflates the layout and throws if any required child view is
 * missing. Otherwise it builds an AlertDialog around the layout. onStart runs once that dialog
 * exists and pins its window to the bottom of the screen at full width. The caller sets
 * userInfoHost, and the listeners read it from this fragment at click time.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.handlers.UserInfoPickCallback;

import com.dalravik.yeahbox.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

import views.ViewBinder;

public class ChoosePhotoDialog extends DialogFragment {
    public static final int DEFAULT_TYPE = 0;
    /**
     * The click listeners read this when a row is tapped, not when the dialog is built, so it can
     * be set any time before a tap; while it is null, taps only dismiss.
     */
    public UserInfoPickCallback userInfoHost;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not showing as a dialog; the window setup
        // is then skipped.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Transparent, so only the layout's own shape background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog sits at the bottom, spans the full width and is as tall as its content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // i always holds the ID of the view just looked up, so the throw after the nested checks
        // names the first view that was missing.
        int i;
        String str;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        int content = R.layout.dialog_choose_photo;
        View view = requireActivity().getLayoutInflater().inflate(content, null, false);
        i = R.id.tv_cancel;
        TextView cancel = (TextView) ViewBinder.findChildViewById(view, i);
        if (cancel == null) {
            String msg = "Missing required view with ID: ";
            str = view.getResources().getResourceName(i);
            throw new NullPointerException(msg.concat(str));
        }
        i = R.id.tv_choose_photo;
        TextView chooseText = (TextView) ViewBinder.findChildViewById(view, i);
        if (chooseText != null) {
            i = R.id.tv_photo;
            TextView photoText = (TextView) ViewBinder.findChildViewById(view, i);
            if (photoText != null) {
                i = R.id.view_line;
                View viewLine = ViewBinder.findChildViewById(view, i);
                // view_line and view_line2 are only checked for presence; if the layout lacks
                // either one, the dialog cannot be built.
                if (viewLine != null) {
                    i = R.id.view_line2;
                    View viewLine2 = ViewBinder.findChildViewById(view, i);
                    if (viewLine2 != null) {
                        TextView cancel2 = cancel;
                        ChoosePhotoClickListener cancelClick = new ChoosePhotoClickListener(this, 0);
                        cancel2.setOnClickListener(cancelClick);
                        TextView photoText2 = photoText;
                        ChoosePhotoClickListener cameraClick = new ChoosePhotoClickListener(this, 1);
                        photoText2.setOnClickListener(cameraClick);
                        ChoosePhotoClickListener photoClick = new ChoosePhotoClickListener(this, 2);
                        chooseText.setOnClickListener(photoClick);
                        // The root of dialog_choose_photo must be a ShapeConstraintLayout, or this
                        // cast throws.
                        ShapeConstraintLayout contentView = (ShapeConstraintLayout) view;
                        builder.setView(contentView);
                        Dialog dialog = builder.create();
                        boolean cancelOnOutside = true;
                        // Touching outside closes this dialog, as in PickerDialog, while
                        // CommonDialog, EditDialog and LoadingDialog turn this off; a dim amount
                        // of 0.4 darkens the content behind by 40%.
                        dialog.setCanceledOnTouchOutside(cancelOnOutside);
                        float dimAmount = 0.4F;
                        dialog.getWindow().setDimAmount(dimAmount);
                        return dialog;
                    }
                }
            }
        }
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
