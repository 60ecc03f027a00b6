/*
 * Shows a wheel picker with an ok button, filled from items and starting at defaultPosition.
 * onCreateDialog inflates dialog_picker and checks its three required views. It wraps them in a
 * PermissionRequest holder and styles the OptionWheelLayout through that holder. It then gives the
 * holder and this fragment to the ok button's DialogClickListener. items and defaultPosition are
 * read only there, so they must be set before the dialog is created; later changes do not reach
 * the wheel.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.handlers.DeviceListCallback;
import permission.PermissionRequest;

import com.dalravik.yeahbox.R;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.yscoco.lib.util.DisplayUtil;

import listener.DialogClickListener;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;

import java.util.List;

import views.ViewBinder;

public class PickerDialog extends DialogFragment {
    public static final int DEFAULT_TYPE = 0;

    public DeviceListCallback callback;

    /**
     * Options for the wheel, passed unchanged to setData; when null, the wheel gets no data.
     */
    public List items;

    /**
     * Passed to setDefaultPosition on every build, even when items is null; it is 0 unless set.
     */
    public int defaultPosition;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // i holds the ID of the latest lookup, so the closing throw names the missing view.
        int i;
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        FragmentActivity context = requireActivity();
        int content = R.layout.dialog_picker;
        View view = context.getLayoutInflater().inflate(content, null, false);
        i = R.id.tv_ok;
        TextView ok = (TextView) ViewBinder.findChildViewById(view, i);
        if (ok != null) {
            i = R.id.view_height_line;
            View viewLine = ViewBinder.findChildViewById(view, i);
            if (viewLine != null) {
                i = R.id.wheel_option;
                // Despite its name, dialog here holds the OptionWheelLayout found by wheel_option.
                OptionWheelLayout dialog = (OptionWheelLayout) ViewBinder.findChildViewById(view, i);
                if (dialog != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // PermissionRequest serves as the view holder here. The ok button is read back
                    // from binding.mContext and the wheel from binding.mDebugMode.
                    PermissionRequest binding = new PermissionRequest(root, ok, viewLine, dialog, 7);
                    builder.setView(root);
                    BaseWheelLayout picker = (OptionWheelLayout) binding.mDebugMode;
                    // Wheel styling: indicator off, curtain and atmospheric effects on, curtain
                    // colored black with corner value 1 and a radius of 5 converted by
                    // DisplayUtil.dpToPx.
                    boolean indicator = false;
                    picker.setIndicatorEnabled(indicator);
                    BaseWheelLayout picker2 = (OptionWheelLayout) binding.mDebugMode;
                    boolean curtain = true;
                    picker2.setCurtainEnabled(curtain);
                    BaseWheelLayout picker3 = (OptionWheelLayout) binding.mDebugMode;
                    boolean atmospheric = true;
                    picker3.setAtmosphericEnabled(atmospheric);
                    BaseWheelLayout picker4 = (OptionWheelLayout) binding.mDebugMode;
                    int color = R.color.black;
                    int curtainColor = requireContext().getColor(color);
                    picker4.setCurtainColor(curtainColor);
                    BaseWheelLayout picker5 = (OptionWheelLayout) binding.mDebugMode;
                    picker5.setCurtainCorner(1);
                    BaseWheelLayout picker6 = (OptionWheelLayout) binding.mDebugMode;
                    float radius = 5.0F;
                    int curtainRadius = DisplayUtil.dpToPx(requireContext(), radius);
                    picker6.setCurtainRadius(curtainRadius);
                    BaseWheelLayout picker7 = (OptionWheelLayout) binding.mDebugMode;
                    // Three rows are visible at once.
                    int items = 3;
                    picker7.setVisibleItemCount(items);
                    BaseWheelLayout picker8 = (OptionWheelLayout) binding.mDebugMode;
                    // The selected row is white at 17 sp and not bold; other rows use color_999999
                    // at 15 sp, and both sizes go through DisplayUtil.spToPx.
                    boolean selectedTextBold = false;
                    picker8.setSelectedTextBold(selectedTextBold);
                    BaseWheelLayout picker9 = (OptionWheelLayout) binding.mDebugMode;
                    int color2 = R.color.white;
                    int selectedTextColor = requireContext().getColor(color2);
                    picker9.setSelectedTextColor(selectedTextColor);
                    BaseWheelLayout picker10 = (OptionWheelLayout) binding.mDebugMode;
                    int color3 = R.color.color_999999;
                    int text = requireContext().getColor(color3);
                    picker10.setTextColor(text);
                    BaseWheelLayout picker11 = (OptionWheelLayout) binding.mDebugMode;
                    float textSize = 17.0F;
                    int selectedTextSize = DisplayUtil.spToPx(requireContext(), textSize);
                    picker11.setSelectedTextSize(selectedTextSize);
                    BaseWheelLayout picker12 = (OptionWheelLayout) binding.mDebugMode;
                    float radius2 = 15.0F;
                    int textSize2 = DisplayUtil.spToPx(requireContext(), radius2);
                    picker12.setTextSize(textSize2);
                    List list = this.items;
                    if (list != null) {
                        ((OptionWheelLayout) binding.mDebugMode).setData(list);
                    }
                    // This is applied after setData when items exist; the value goes to the wheel
                    // unchanged, with no range check here.
                    int defaultPosition = this.defaultPosition;
                    ((OptionWheelLayout) binding.mDebugMode).setDefaultPosition(defaultPosition);
                    // The ok listener gets the holder, which holds the wheel, together with this
                    // fragment.
                    TextView context8 = (TextView) binding.mContext;
                    DialogClickListener okClick = new DialogClickListener(this, 3, binding);
                    context8.setOnClickListener(okClick);
                    Dialog dialog2 = builder.create();
                    boolean onTouch = true;
                    // Touching outside closes the picker without going through the ok button.
                    dialog2.setCanceledOnTouchOutside(onTouch);
                    Window win = dialog2.getWindow();
                    // A transparent window background and a 0.4 dim, as in the other dialogs here.
                    ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
                    win.setBackgroundDrawable(bg);
                    float dimAmount = 0.4F;
                    dialog2.getWindow().setDimAmount(dimAmount);
                    return dialog2;
                }
            }
        }
        // Reached when tv_ok, view_height_line or wheel_option is missing; i names which one.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
