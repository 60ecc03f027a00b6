package ui.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.dalravik.yeahbox.ui.weight.AgreementCheckBox;
import com.hjq.shape.view.ShapeTextView;

public final class AgreementFormBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final CheckBox cbCheck;
    public final AgreementCheckBox cbDataTransfer;
    public final EditText etCode;
    public final EditText etPassword;
    public final ImageView ivClose;
    public final TextView tvContinue;
    public final ShapeTextView tvError;

    public AgreementFormBinding(ConstraintLayout root, CheckBox cbDataTransfer,
            AgreementCheckBox cbCheck, EditText etCode, EditText etPassword,
            ImageView ivClose,
            TextView tvContinue, ShapeTextView tvError) {
        this.rootView = root;
        // Parameter names are crossed with the fields. The plain CheckBox argument is stored in
        // cbCheck, and the AgreementCheckBox argument in cbDataTransfer. The declared types decide
        // which value goes where.
        this.cbCheck = cbDataTransfer;
        this.cbDataTransfer = cbCheck;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.ivClose = ivClose;
        this.tvContinue = tvContinue;
        this.tvError = tvError;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
