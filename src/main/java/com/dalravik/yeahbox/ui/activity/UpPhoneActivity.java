/*
 * Handles changing the phone number bound to the current account. createBinding checks and binds
 * the phone and code fields, the get-code text, the back icon and the submit button. initData
 * sends back, submit and get-code clicks to UpPhoneClickListener instances distinguished by 0, 1
 * and 2. initViews adapts the account field to the locale and sets focus. showResultDialog reuses
 * one CommonDialog for success or failure messages.
 */
package com.dalravik.yeahbox.ui.activity;

import android.text.InputType;
import android.view.View;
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

import binding.ActivityBinding;

import views.ViewBinder;

import app.viewmodel.UserViewModel;

import ui.bindings.UpPhoneBinding;

import app.ui.handlers.CodeCountdownTimer;
import app.ui.handlers.UpPhoneClickListener;

/**
 * 功能：修改当前账号所绑定的手机号
 */
public class UpPhoneActivity extends BaseActivity<UpPhoneBinding> {

    public static final int DEFAULT_INDEX = 0;

    public CommonDialog loadingDialog;    // 本页通用提示弹窗

    public UserViewModel viewModel;

    /**
     * One timer instance per activity, built with this activity and the value 2, held in a final
     * field so the same object is used for the screen's whole life.
     */
    public final CodeCountdownTimer countdownListener = new CodeCountdownTimer(this, 2);


    /**
     * Same checked-lookup chain: id tracks the view being looked up, so a missing view is named in
     * the exception. iv_add, toolbar and tv_title must exist but are not passed to UpPhoneBinding.
     */
    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_up_phone, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.et_phone;
        EditText etPhone = (EditText) ViewBinder.findChildViewById(view, R.id.et_phone);
        if (etPhone != null) {
            id = R.id.et_verification_code;
            EditText etVerificationCode = (EditText) ViewBinder.findChildViewById(view, R.id.et_verification_code);
            if (etVerificationCode != null) {
                id = R.id.iv_add;
                if ((ImageView) ViewBinder.findChildViewById(view, R.id.iv_add) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.toolbar;
                        if ((ConstraintLayout) ViewBinder.findChildViewById(view, R.id.toolbar) != null) {
                            id = R.id.tv_get_vcode;
                            TextView tvGetVcode = (TextView) ViewBinder.findChildViewById(view, R.id.tv_get_vcode);
                            if (tvGetVcode != null) {
                                id = R.id.tv_login;
                                ShapeTextView tvLogin = (ShapeTextView) ViewBinder.findChildViewById(view, R.id.tv_login);
                                if (tvLogin != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) ViewBinder.findChildViewById(view, R.id.tv_title) != null) {
                                        return new UpPhoneBinding(root, etPhone, etVerificationCode, ivBack, tvGetVcode, tvLogin);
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
        // 返回按钮
        binding.backButton.setOnClickListener(new UpPhoneClickListener(this, 0));
        // 提交按钮
        binding.loginButton.setOnClickListener(new UpPhoneClickListener(this, 1));
        // 获取验证码按钮
        binding.codeButton.setOnClickListener(new UpPhoneClickListener(this, 2));
    }

    @Override
    public final void initViews() {
        // isChineseLocale is not declared in this class. When it is true, the field asks for a
        // phone number with a numeric keypad; otherwise it asks for a username with plain text
        // input.
        if (isChineseLocale) {
            binding.phone.setHint(R.string.printphone);
            binding.phone.setInputType(InputType.TYPE_CLASS_NUMBER); // 只能输入数字
        } else {
            binding.phone.setHint(R.string.username);
            binding.phone.setInputType(InputType.TYPE_CLASS_TEXT); // 允许输入文本
        }
        
        // 强制验证码框获取焦点并激活光标
        binding.verificationCode.setFocusable(true);
        binding.verificationCode.setFocusableInTouchMode(true);
        binding.verificationCode.setCursorVisible(true);
        binding.verificationCode.requestFocus();

        // The phone field requests focus last, so it takes focus over the verification code field
        // set just above.
        binding.phone.setFocusable(true);
        binding.phone.setFocusableInTouchMode(true);
        binding.phone.setCursorVisible(true);
        binding.phone.requestFocus();
    }

    @Override
    public final void finishIfFalse(Boolean aBoolean) {
    }

    /**
     * 弹出成功或失败的结果弹窗
     *
     * @param isSuccess 决定显示成功或失败的图标
     * @param message   显示的描述消息内容
     * @param callback  对话框的确认回调
     */
    public final void showResultDialog(boolean isSuccess, String message, ConfirmCallback callback) {
        // Created on first use and then kept, so later calls reuse the same dialog and its earlier
        // settings.
        if (loadingDialog == null) {
            loadingDialog = new CommonDialog();
        }
        // A call made while the dialog is already attached is ignored, so that message is never
        // shown.
        if (loadingDialog.isAdded()) {
            return;
        }

        loadingDialog.iconRes = isSuccess ? R.mipmap.icon_success : R.mipmap.icon_fail;
        loadingDialog.cancelVisible = false;
        loadingDialog.message = message;

        // A null callback leaves any callback set by an earlier call in place.
        if (callback != null) {
            loadingDialog.callback = callback;
        }
        // tag is a field not declared in this class, used as the fragment tag for this dialog.
        loadingDialog.show(getSupportFragmentManager(), tag); 
    }
}
