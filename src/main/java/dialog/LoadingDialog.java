/*
 * Shows a modal loading indicator: an image from dialog_loading that starts rotating as soon as
 * the dialog is built, on a transparent, dimmed window with no buttons. Outside touches are
 * ignored. It closes when code holding the fragment dismisses it or, unless it is made
 * non-cancelable, when the back key is pressed.
 */
package dialog;

import app.support.MultiAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.dalravik.yeahbox.R;
import com.yscoco.lib.util.AnimUtil;

import views.ViewBinder;

public class LoadingDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        int i;
        String str;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        int content = R.layout.dialog_loading;
        View view = requireActivity().getLayoutInflater().inflate(content, null, false);
        i = R.id.iv_loading;
        ImageView loading = (ImageView) ViewBinder.findChildViewById(view, i);
        if (loading != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            // MultiAdapter holds the root and the image; as read back below, delegate gives the
            // image and target gives the root.
            MultiAdapter binding = new MultiAdapter(root, 5, loading);
            ImageView loadView = (ImageView) binding.delegate;
            float duration = 1.0F;
            // The rotation starts here at creation, before the dialog is on screen.
            AnimUtil.startRotateAnimation(loadView, duration);
            ConstraintLayout contentView = (ConstraintLayout) binding.target;
            builder.setView(contentView);
            Dialog dialog = builder.create();
            boolean cancelOnOutside = false;
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
            Window win = dialog.getWindow();
            ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
            win.setBackgroundDrawable(bg);
            float dimAmount = 0.4F;
            dialog.getWindow().setDimAmount(dimAmount);
            return dialog;
        }
        // Reached only when iv_loading is missing from the layout.
        str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Handler mHandler = new Handler();
    }

}
