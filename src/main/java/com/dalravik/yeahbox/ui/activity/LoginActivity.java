/*
 * Builds the login screen from activity_login and connects its fields and buttons to handler
 * objects and a UserViewModel. createBinding inflates the layout, checks each required view and
 * returns an AgreementFormBinding. The other methods reach those views through the inherited
 * binding field: initListeners stores the view model, initData sets focus and listeners, and
 * initViews changes the account field when isChineseLocale is set. showErrorDialog reuses one
 * CommonDialog for all calls and shows it only while resumed is true and the dialog is not already
 * added.
 */
package com.dalravik.yeahbox.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.dalravik.yeahbox.ui.weight.AgreementCheckBox;
import com.hjq.shape.view.ShapeTextView;

import ui.bindings.AgreementFormBinding;

import dialog.CommonDialog;

import app.ui.handlers.CheckedChangeRouter;
import app.ui.handlers.LoginClickListener;
import app.ui.handlers.NoOpClickListener;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.UserViewModel;

import views.ViewBinder;

public class LoginActivity extends BaseActivity<AgreementFormBinding> {
    /**
     * Null until initListeners runs. ViewModelProvider scoped to this activity returns the same
     * instance after a configuration change.
     */
    public UserViewModel viewModel;
    public static final int DEFAULT_MODE = 0;
    /**
     * Created on the first showErrorDialog call and reused after that, so its fields keep whatever
     * the last call set.
     */
    public CommonDialog mAlertDialog;

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.cb_password_preview;
        // Each lookup runs only if the one before it succeeded, so id always names the first
        // missing view. For example, if et_password is absent, the chain stops there and the
        // exception reports et_password.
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
                        id = R.id.iv_add;
                        // iv_add, toolbar and tv_title are only checked for presence and are not
                        // passed into the binding.
                        if (ViewBinder.findView(view, R.id.iv_add) != null) {
                            id = R.id.iv_back;
                            ImageView backIcon = (ImageView) ViewBinder.findView(view, R.id.iv_back);
                            if (backIcon != null) {
                                // The layout's root element must be a ConstraintLayout, or this
                                // cast throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                id = R.id.toolbar;
                                if (ViewBinder.findView(view, R.id.toolbar) != null) {
                                    id = R.id.tv_forget_password;
                                    TextView forgetPassword = (TextView) ViewBinder.findView(view, R.id.tv_forget_password);
                                    if (forgetPassword != null) {
                                        id = R.id.tv_login;
                                        ShapeTextView loginButton = (ShapeTextView) ViewBinder.findView(view, R.id.tv_login);
                                        if (loginButton != null) {
                                            id = R.id.tv_title;
                                            if (ViewBinder.findView(view, R.id.tv_title) != null) {
                                                return new AgreementFormBinding(root, passwordPreview, agreeCheck,
                                                        passwordEdit, phoneEdit, backIcon, forgetPassword, loginButton);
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
        // getResourceName returns the full package:type/entry form of the id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        viewModel = (UserViewModel) new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public final void initData() {
        // Both fields request focus one after the other. The password field asks last, so it holds
        // focus when the screen opens.
        binding.accountInput.setFocusable(true);
        binding.accountInput.setFocusableInTouchMode(true);
        binding.accountInput.setCursorVisible(true);
        binding.accountInput.requestFocus();

        binding.passwordInput.setFocusable(true);
        binding.passwordInput.setFocusableInTouchMode(true);
        binding.passwordInput.setCursorVisible(true);
        binding.passwordInput.requestFocus();


        // passwordToggle gets a click listener here and a checked-change listener below. These are
        // separate listener slots, so both stay registered.
        binding.passwordToggle.setOnClickListener(new NoOpClickListener(0));
        binding.backIcon.setOnClickListener(new LoginClickListener(this,0));
        binding.forgetPassword.setOnClickListener(new LoginClickListener(this,1));
        binding.passwordToggle.setOnCheckedChangeListener(new CheckedChangeRouter(this,0));
        binding.submitButton.setOnClickListener(new LoginClickListener(this,2));
    }

    @Override
    public final void initViews() {
        // isChineseLocale is inherited. When it is true, the account field accepts digits and
        // shows the printphone hint. Otherwise the layout's own hint and input type stay.
        if (isChineseLocale) {
            binding.accountInput.setHint(R.string.printphone);
            binding.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public final void finishIfFalse(Boolean isSuccess) {
    }

    public final void showErrorDialog(String message) {
        if (mAlertDialog == null) {
            mAlertDialog = new CommonDialog();
        }
        // A call made while the dialog is already added returns here, so its message is dropped
        // rather than queued.
        if (mAlertDialog.isAdded()) {
            return;
        }
        // When resumed is false, nothing is shown and the message is lost, but the dialog instance
        // is kept for later calls.
        if (resumed) {
            CommonDialog dialog = mAlertDialog;
            // The fail icon is used and cancel is hidden whatever the message says.
            dialog.iconRes = R.mipmap.icon_fail;
            dialog.cancelVisible = false;
            dialog.message = message;
            dialog.show(getSupportFragmentManager(), tag);
        }
    }
}
