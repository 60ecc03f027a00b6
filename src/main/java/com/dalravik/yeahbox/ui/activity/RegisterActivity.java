/*
 * Builds the registration screen from activity_register and connects the phone, verification-code
 * and password fields, the agreement check and the buttons to handlers and a UserViewModel.
 * createBinding checks each required view and returns a RegisterFormBinding. The other methods use
 * that binding through the inherited binding field: initListeners gets the view model, initData
 * attaches click and checked-change handlers, and initViews sets locale input rules, focus and a
 * toggle click listener. showResultDialog reuses one CommonDialog to report success or failure and
 * can attach a confirm callback.
 */
package com.dalravik.yeahbox.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.CommonDialog;
import dialog.ConfirmCallback;

import androidx.lifecycle.ViewModelProvider;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.dalravik.yeahbox.ui.weight.AgreementCheckBox;
import com.hjq.shape.view.ShapeTextView;

import ui.bindings.RegisterFormBinding;

import app.ui.handlers.CheckedChangeRouter;
import app.ui.handlers.CodeCountdownTimer;
import app.ui.handlers.NoOpClickListener;
import app.ui.handlers.RegisterClickHandler;

import app.viewmodel.UserViewModel;

import binding.ActivityBinding;

import views.ViewBinder;

public class RegisterActivity extends BaseActivity<RegisterFormBinding> {
    /**
     * Assigned in initListeners and null before that. It is the same activity-scoped instance
     * after recreation.
     */
    public UserViewModel viewModel;
    public static final int DEFAULT_MODE = 0;
    /**
     * Created on the first showResultDialog call and reused after that, so its icon, message and
     * callback carry over from call to call.
     */
    public CommonDialog mAlertDialog;
    /**
     * Built when the activity object is constructed, before any lifecycle method runs, with this
     * activity and the integer 0. RetrievePasswordActivity builds its own with 1.
     */
    public final CodeCountdownTimer codeCountdownListener = new CodeCountdownTimer(this, 0);


    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.cb_password_preview;
        // Each lookup runs only if the one before it succeeded, so id ends on the first missing
        // view. For example, if et_verification_code is absent, the exception names that entry.
        CheckBox passwordPreview = (CheckBox) ViewBinder.findView(view, R.id.cb_password_preview);
        if (passwordPreview != null) {
            id = R.id.cb_user_agree_check;
            AgreementCheckBox agreeCheck = (AgreementCheckBox) ViewBinder.findView(view, R.id.cb_user_agree_check);
            if (agreeCheck != null) {
                id = R.id.et_password;
                EditText passwordEdit = (EditText) ViewBinder.findView(view, R.id.et_password);
                if (passwordEdit != null) {
                    id = R.id.et_phone;
                    EditText phoneEdit = (EditText) ViewBinder.findView(view, R.id.et_phone);
                    if (phoneEdit != null) {
                        // Compared with the login chain, this one adds et_verification_code and
                        // tv_get_vcode and drops tv_forget_password.
                        id = R.id.et_verification_code;
                        EditText codeEdit = (EditText) ViewBinder.findView(view, R.id.et_verification_code);
                        if (codeEdit != null) {
                            id = R.id.iv_add;
                            // iv_add, toolbar and tv_title are only checked for presence and are
                            // not kept in the binding.
                            if (ViewBinder.findView(view, R.id.iv_add) != null) {
                                id = R.id.iv_back;
                                ImageView backIcon = (ImageView) ViewBinder.findView(view, R.id.iv_back);
                                if (backIcon != null) {
                                    // Throws ClassCastException unless the layout root is a
                                    // ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    id = R.id.toolbar;
                                    if (ViewBinder.findView(view, R.id.toolbar) != null) {
                                        id = R.id.tv_get_vcode;
                                        TextView getCode = (TextView) ViewBinder.findView(view, R.id.tv_get_vcode);
                                        if (getCode != null) {
                                            id = R.id.tv_login;
                                            ShapeTextView loginButton = (ShapeTextView) ViewBinder.findView(view, R.id.tv_login);
                                            if (loginButton != null) {
                                                id = R.id.tv_title;
                                                if (ViewBinder.findView(view, R.id.tv_title) != null) {
                                                    // Two EditTexts of the same type sit next to each
                                                    // other here, so swapping them would compile but
                                                    // bind the wrong fields. The order must match the
                                                    // constructor.
                                                    return new RegisterFormBinding(root, passwordPreview, agreeCheck,
                                                            passwordEdit, phoneEdit, codeEdit, backIcon, getCode,
                                                            loginButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        viewModel = (UserViewModel) new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public final void initData() {

        // The three RegisterClickHandler instances differ only in the integer 0, 1 or 2 passed
        // with this activity.
        binding.backIcon.setOnClickListener(new RegisterClickHandler(this, 0));
        binding.getCodeText.setOnClickListener(new RegisterClickHandler(this, 1));

        // Uses the same CheckedChangeRouter class as the login screen, but with 1 instead of 0.
        binding.passwordToggle.setOnCheckedChangeListener(new CheckedChangeRouter(this, 1));
        binding.submitButton.setOnClickListener(new RegisterClickHandler(this, 2));
    }

    @Override
    public final void initViews() {
        // Only in this locale does accountInput take digits and show the printphone hint.
        if (isChineseLocale) {
            binding.accountInput.setHint(R.string.printphone);
            binding.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Three fields request focus in sequence. accountInput asks last, so it ends up focused.
        binding.passwordInput.setFocusable(true);
        binding.passwordInput.setFocusableInTouchMode(true);
        binding.passwordInput.setCursorVisible(true);
        binding.passwordInput.requestFocus();
        binding.codeInput.setFocusable(true);
        binding.codeInput.setFocusableInTouchMode(true);
        binding.codeInput.setCursorVisible(true);
        binding.codeInput.requestFocus();
        binding.accountInput.setFocusable(true);
        binding.accountInput.setFocusableInTouchMode(true);
        binding.accountInput.setCursorVisible(true);
        binding.accountInput.requestFocus();
        // This click listener is added next to the checked-change listener that initData puts on
        // the same CheckBox. Neither one replaces the other.
        binding.passwordToggle.setOnClickListener(new NoOpClickListener(1));
    }


    @Override
    public final void finishIfFalse(Boolean isSuccess) {
    }

    /**
     * Unlike LoginActivity's error dialog, this method does not check resumed. It calls show
     * whenever the dialog is not already added.
     */
    public final void showResultDialog(boolean success, String message, ConfirmCallback callback) {
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog();
        }
        if (mAlertDialog.isAdded()) {
            return;
        }
        CommonDialog dialog = mAlertDialog;
        // success chooses the icon: true gives icon_success and false gives icon_fail.
        dialog.iconRes = success ? R.mipmap.icon_success : R.mipmap.icon_fail;
        dialog.cancelVisible = false;
        dialog.message = message;
        // A null callback leaves the previous one on the reused dialog. For example, a success
        // call with callback A followed by a failure call with null still carries A.
        if (callback != null) {
            dialog.callback = callback;
        }
        dialog.show(getSupportFragmentManager(), tag);
    }
}
