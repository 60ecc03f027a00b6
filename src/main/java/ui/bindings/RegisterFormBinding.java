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

public final class RegisterFormBinding implements ActivityBinding {

    public final ConstraintLayout rootView;

    public final AgreementCheckBox cbInccept;

    public final CheckBox cbWhatsapp;

    public final EditText etCode;

    public final EditText etPassword;

    public final EditText etPhone;

    public final ImageView ivClear;

    public final TextView tvTitle;

    public final ShapeTextView tvRegister;

    /**
     * Argument order differs from field order: phone, code, then password before ivClear. The
     * value named ignoredPassword is still stored and exposed as etPassword.
     */
    public RegisterFormBinding(ConstraintLayout rootView, CheckBox cbWhatsapp, AgreementCheckBox cbInccept, EditText etPhone, EditText etCode, EditText ignoredPassword, ImageView ivClear, TextView tvTitle, ShapeTextView tvRegister) {
        this.rootView = rootView;
        this.cbWhatsapp = cbWhatsapp;
        this.cbInccept = cbInccept;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.etPassword = ignoredPassword;
        this.ivClear = ivClear;
        this.tvTitle = tvTitle;
        this.tvRegister = tvRegister;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
