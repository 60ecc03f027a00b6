/*
 * Handles changing the account password. createBinding checks and binds three password fields,
 * their preview checkboxes, the back icon and the submit button. initData attaches click listeners
 * to back and submit, plus a checked-change listener to each preview box. showResultDialog shows a
 * success or failure message in a single CommonDialog that is reused across calls. viewModel and
 * showResultDialog are both public, and the listeners are all built with this activity.
 */
package com.dalravik.yeahbox.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.ConfirmCallback;
import dialog.CommonDialog;

import androidx.lifecycle.ViewModelProvider;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.hjq.shape.view.ShapeTextView;

import app.viewmodel.UserViewModel;

import binding.ActivityBinding;

import views.ViewBinder;

import ui.bindings.UpPasswordBinding;

import app.ui.handlers.NoOpClickListener;
import app.ui.handlers.UpPasswordVisibilityListener;
import app.ui.handlers.UpPasswordClickListener;

/**
 * 修改密码界面
 */
public class UpPasswordActivity extends BaseActivity<UpPasswordBinding> {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created lazily by showResultDialog and then reused for every result message on this screen.
     */
    public CommonDialog loadingDialog;

    public UserViewModel viewModel;

    /**
     * Uses the same checked-lookup chain as the other screens: id is advanced before each lookup,
     * so the thrown message names the first missing view. iv_add, toolbar and tv_title must be
     * present but are not kept in UpPasswordBinding.
     */
    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_up_password, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.cb_confirm_password_preview;
        CheckBox cbConfirmPasswordPreview = (CheckBox) ViewBinder.findChildViewById(view, R.id.cb_confirm_password_preview);
        if (cbConfirmPasswordPreview != null) {
            id = R.id.cb_old_password_preview;
            CheckBox cbOldPasswordPreview = (CheckBox) ViewBinder.findChildViewById(view, R.id.cb_old_password_preview);
            if (cbOldPasswordPreview != null) {
                id = R.id.cb_password_preview;
                CheckBox cbPasswordPreview = (CheckBox) ViewBinder.findChildViewById(view, R.id.cb_password_preview);
                if (cbPasswordPreview != null) {
                    id = R.id.et_confirm_password;
                    EditText etConfirmPassword = (EditText) ViewBinder.findChildViewById(view, R.id.et_confirm_password);
                    if (etConfirmPassword != null) {
                        id = R.id.et_old_password;
                        EditText etOldPassword = (EditText) ViewBinder.findChildViewById(view, R.id.et_old_password);
                        if (etOldPassword != null) {
                            id = R.id.et_password;
                            EditText etPassword = (EditText) ViewBinder.findChildViewById(view, R.id.et_password);
                            if (etPassword != null) {
                                id = R.id.iv_add;
                                if ((ImageView) ViewBinder.findChildViewById(view, R.id.iv_add) != null) {
                                    id = R.id.iv_back;
                                    ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_back);
                                    if (ivBack != null) {
                                        // The layout's top element must be a ConstraintLayout,
                                        // otherwise this cast throws ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        id = R.id.toolbar;
                                        if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.toolbar) != null) {
                                            id = R.id.tv_login;
                                            ShapeTextView tvLogin = (ShapeTextView) ViewBinder.findChildViewById(view, R.id.tv_login);
                                            if (tvLogin != null) {
                                                id = R.id.tv_title;
                                                if ((TextView) ViewBinder.findChildViewById(view, R.id.tv_title) != null) {
                                                    return new UpPasswordBinding(root, cbConfirmPasswordPreview, cbOldPasswordPreview,
                                                            cbPasswordPreview, etConfirmPassword, etOldPassword, etPassword, ivBack,
                                                            tvLogin);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        viewModel = (UserViewModel) new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public final void initData() {
        binding.backButton.setOnClickListener(new UpPasswordClickListener(this, 0));
        // Each preview box gets its own listener instance, distinguished by the values 0, 1 and 2
        // in the order old, new, confirm.
        binding.oldPasswordPreview.setOnCheckedChangeListener(new UpPasswordVisibilityListener(this,  0));
        binding.passwordPreview.setOnCheckedChangeListener(new UpPasswordVisibilityListener(this, 1));
        binding.confirmPasswordPreview.setOnCheckedChangeListener(new UpPasswordVisibilityListener(this,2));
        // The submit button's listener is built with 1 and the back button's with 0, so one
        // listener class serves both.
        binding.loginButton.setOnClickListener(new UpPasswordClickListener(this,  1));
    }

    /**
     * Each requestFocus call moves focus to its field. The calls run in the order new, confirm,
     * old, so the old-password field ends up focused when the screen opens.
     */
    @Override
    public final void initViews() {
        // 强制密码输入框获取焦点并显示光标
        binding.password.setFocusable(true);
        binding.password.setFocusableInTouchMode(true);
        binding.password.setCursorVisible(true);
        binding.password.requestFocus();

        binding.confirmPassword.setFocusable(true);
        binding.confirmPassword.setFocusableInTouchMode(true);
        binding.confirmPassword.setCursorVisible(true);
        binding.confirmPassword.requestFocus();

        binding.oldPassword.setFocusable(true);
        binding.oldPassword.setFocusableInTouchMode(true);
        binding.oldPassword.setCursorVisible(true);
        binding.oldPassword.requestFocus();


        // These click listeners are separate from the checked-change listeners set in initData; a
        // tap on a CheckBox toggles it and fires both.
        binding.passwordPreview.setOnClickListener(new NoOpClickListener(4));
        binding.confirmPasswordPreview.setOnClickListener(new NoOpClickListener(5));
        binding.oldPasswordPreview.setOnClickListener(new NoOpClickListener(6));
    }

    @Override
    public final void finishIfFalse(Boolean aBoolean) {
    }


    /**
     * 显示结果提示对话框
     * @param isSuccess 是否成功（决定显示哪个图标）
     * @param message 提示信息
     * @param callback 对话框的确认回调
     */
    public final void showResultDialog(boolean isSuccess, String message, ConfirmCallback callback) {
        // The dialog object outlives individual calls, so fields set here persist into the next
        // call.
        if (loadingDialog == null) {
            loadingDialog = new CommonDialog();
        }

        // If the dialog is already attached, the call is ignored, so a second message while one is
        // showing is dropped instead of replacing it.
        if (loadingDialog.isAdded()) {
            return;
        }

        // 动态配置对话框属性
        loadingDialog.iconRes = isSuccess ? R.mipmap.icon_success : R.mipmap.icon_fail;
        loadingDialog.cancelVisible = false;
        loadingDialog.message = message;

        // A null callback keeps whatever callback an earlier call assigned, because the same
        // dialog object is reused.
        if (callback != null) {
            loadingDialog.callback = callback;
        }

        // tag is a field not declared in this class; it serves as the fragment tag for this
        // dialog.
        loadingDialog.show(getSupportFragmentManager(), tag);
    }
}
