/*
 * Builds the password-retrieval screen from activity_retrieve_password, with phone, verification
 * code, new password and confirm-password fields. createBinding checks twelve view ids and returns
 * a SettingsFormBinding. initListeners gets a UserViewModel. initData attaches click handlers, one
 * visibility listener per password toggle and one text watcher shared by three fields. initViews
 * applies the phone input rules, sets focus and adds toggle click listeners. showResultDialog
 * reuses one CommonDialog for success or failure messages with an optional confirm callback.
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
import com.hjq.shape.view.ShapeTextView;

import ui.bindings.SettingsFormBinding;

import app.ui.handlers.CodeCountdownTimer;
import app.ui.handlers.NoOpClickListener;
import app.ui.handlers.PasswordVisibilityListener;
import app.ui.handlers.RetrievePasswordClickListener;

import app.ui.handlers.RetrievePasswordTextWatcher;
import app.viewmodel.UserViewModel;

import binding.ActivityBinding;

import views.ViewBinder;

public class RetrievePasswordActivity extends BaseActivity<SettingsFormBinding> {
    /**
     * Null until initListeners assigns it. Its scope is this activity, so the same instance
     * returns after recreation.
     */
    public UserViewModel viewModel;
    public static final int DEFAULT_MODE = 0;
    /**
     * Created lazily by showResultDialog and then reused, so each call overwrites the fields the
     * previous call set.
     */
    public CommonDialog mAlertDialog;
    /**
     * Constructed with the activity object itself, so it exists before any lifecycle method. It
     * gets 1 where RegisterActivity's timer gets 0.
     */
    public final CodeCountdownTimer codeCountdownListener = new CodeCountdownTimer(this, 1);

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_retrieve_password, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.cb_confirm_password_preview;
        // Lookups are nested, so id ends on the first missing view. For example, if
        // cb_password_preview is absent after cb_confirm_password_preview is found, the exception
        // names cb_password_preview.
        CheckBox confirmPreview = (CheckBox) ViewBinder.findView(view, R.id.cb_confirm_password_preview);
        if (confirmPreview != null) {
            id = R.id.cb_password_preview;
            CheckBox passwordPreview = (CheckBox) ViewBinder.findView(view, R.id.cb_password_preview);
            if (passwordPreview != null) {
                id = R.id.et_confirm_password;
                EditText confirmEdit = (EditText) ViewBinder.findView(view, R.id.et_confirm_password);
                if (confirmEdit != null) {
                    id = R.id.et_password;
                    EditText passwordEdit = (EditText) ViewBinder.findView(view, R.id.et_password);
                    if (passwordEdit != null) {
                        id = R.id.et_phone;
                        EditText phoneEdit = (EditText) ViewBinder.findView(view, R.id.et_phone);
                        if (phoneEdit != null) {
                            id = R.id.et_verification_code;
                            EditText codeEdit = (EditText) ViewBinder.findView(view, R.id.et_verification_code);
                            if (codeEdit != null) {
                                id = R.id.iv_add;
                                // iv_add, toolbar and tv_title are only checked for presence. The
                                // binding takes the root and nine views.
                                if (ViewBinder.findView(view, R.id.iv_add) != null) {
                                    id = R.id.iv_back;
                                    ImageView backIcon = (ImageView) ViewBinder.findView(view, R.id.iv_back);
                                    if (backIcon != null) {
                                        // The cast requires a ConstraintLayout root, or it throws
                                        // ClassCastException.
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
                                                        // The two CheckBoxes and the four EditTexts share
                                                        // types, so a swapped argument would still compile
                                                        // but bind the wrong view. The order must match the
                                                        // SettingsFormBinding constructor.
                                                        return new SettingsFormBinding(root, confirmPreview,
                                                                passwordPreview, confirmEdit, passwordEdit, phoneEdit,
                                                                codeEdit, backIcon, getCode, loginButton);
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
        }
        // Reports the full package:type/entry name of the missing id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        viewModel = (UserViewModel) new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public final void initData() {
        // backIcon, getCodeText and submitButton each get their own RetrievePasswordClickListener,
        // with 0, 1 and 2 in that order.
        binding.backIcon.setOnClickListener(new RetrievePasswordClickListener(this, 0));
        binding.getCodeText.setOnClickListener(new RetrievePasswordClickListener(this, 1));

        // passwordToggle gets PasswordVisibilityListener 0 and confirmToggle gets 1, so each
        // toggle has its own instance.
        binding.passwordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        binding.confirmToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
        binding.submitButton.setOnClickListener(new RetrievePasswordClickListener(this, 2));

        // A single instance is registered on three fields, so an edit in any of them reaches the
        // same watcher object. confirmInput is not watched.
        RetrievePasswordTextWatcher textWatcher = new RetrievePasswordTextWatcher(this, 1);
        binding.accountInput.addTextChangedListener(textWatcher);
        binding.codeInput.addTextChangedListener(textWatcher);
        binding.passwordInput.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initViews() {
        // Only in this locale does accountInput use phone input and the phone2 hint. The other
        // screens use TYPE_CLASS_NUMBER instead.
        if (isChineseLocale) {
            // The same locale check on the other two screens uses printphone and
            // TYPE_CLASS_NUMBER. Here the hint is phone2.
            binding.accountInput.setHint(R.string.phone2);
            binding.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Four fields request focus in sequence. accountInput asks last, so it ends up focused.
        binding.passwordInput.setFocusable(true);
        binding.passwordInput.setFocusableInTouchMode(true);
        binding.passwordInput.setCursorVisible(true);
        binding.passwordInput.requestFocus();
        binding.confirmInput.setFocusable(true);
        binding.confirmInput.setFocusableInTouchMode(true);
        binding.confirmInput.setCursorVisible(true);
        binding.confirmInput.requestFocus();
        binding.codeInput.setFocusable(true);
        binding.codeInput.setFocusableInTouchMode(true);
        binding.codeInput.setCursorVisible(true);
        binding.codeInput.requestFocus();
        binding.accountInput.setFocusable(true);
        binding.accountInput.setFocusableInTouchMode(true);
        binding.accountInput.setCursorVisible(true);
        binding.accountInput.requestFocus();
        // These click listeners sit alongside the checked-change listeners set in initData. Each
        // toggle keeps both.
        binding.passwordToggle.setOnClickListener(new NoOpClickListener(2));
        binding.confirmToggle.setOnClickListener(new NoOpClickListener(3));
    }

    @Override
    public final void finishIfFalse(Boolean isSuccess) {
    }

    /**
     * There is no resumed check here. If the dialog is already added, the call returns and its
     * message and callback are discarded.
     */
    public final void showResultDialog(boolean success, String message, ConfirmCallback callback) {
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog();
        }
        if (mAlertDialog.isAdded()) {
            return;
        }
        CommonDialog dialog = mAlertDialog;
        // The success flag alone picks the icon: true shows icon_success and false shows
        // icon_fail.
        dialog.iconRes = success ? R.mipmap.icon_success : R.mipmap.icon_fail;
        dialog.cancelVisible = false;
        dialog.message = message;
        // Because the dialog is reused, passing null keeps the callback set by an earlier call
        // instead of clearing it.
        if (callback != null) {
            dialog.callback = callback;
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

}
