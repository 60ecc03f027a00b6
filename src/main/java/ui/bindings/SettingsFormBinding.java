package ui.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.hjq.shape.view.ShapeTextView;

public final class SettingsFormBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final EditText editAlbumCount;
    public final EditText editBirthday;
    public final EditText editIdCard;
    public final EditText editTextNumber;
    public final CheckBox checkBoxaAgree;
    public final CheckBox muteCheckBox;
    public final TextView tvHeadTitle;
    public final ImageView ivCartAndKeyOne;
    public final ShapeTextView tvPay;

    public SettingsFormBinding(ConstraintLayout root, CheckBox checkBoxaAgree, CheckBox muteCheckBox,
                                EditText editAlbumCount, EditText editIdCard, EditText editTextNumber,
                                EditText editBirthday, ImageView ivCartAndKeyOne,
                                TextView tvHeadTitle, ShapeTextView tvPay) {
        rootView = root;
        // The first CheckBox argument goes to muteCheckBox and the second to checkBoxaAgree. Both
        // share one type, so swapped call arguments still compile.
        this.muteCheckBox = checkBoxaAgree;
        this.checkBoxaAgree = muteCheckBox;
        this.editAlbumCount = editAlbumCount;
        this.editIdCard = editIdCard;
        this.editTextNumber = editTextNumber;
        this.editBirthday = editBirthday;
        this.ivCartAndKeyOne = ivCartAndKeyOne;
        this.tvHeadTitle = tvHeadTitle;
        this.tvPay = tvPay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
