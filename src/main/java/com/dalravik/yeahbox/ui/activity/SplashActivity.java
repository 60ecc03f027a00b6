/*
 * Serves as the launch screen, which either shows a first-run popup or restores a cached login.
 * initListeners clears the activity stack, then reads the install flag from shared preferences; a
 * missing flag counts as true. When the flag is true, a SplashPop is shown and its dismissal is
 * routed to onDismissListener. Otherwise the cached token and user info are stored in
 * AppContext.registryHolder, and the screen either queues a user-info request or opens
 * HomeActivity and finishes.
 */
package com.dalravik.yeahbox.ui.activity;

import app.callback.MultiTargetCallback;

import app.support.ActionHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.bean.UserInfo;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import com.dalravik.yeahbox.ui.weight.SplashPop;
import com.yscoco.lib.util.GsonUtil;
import com.yscoco.lib.util.SpUtil;

import binding.ActivityBinding;

import app.device.LoginCallback;
import app.device.RegistryHolder;

import core.AppContext;

import app.core.ActivityStack;

/**
 * 描述：欢迎界面 (启动页)
 */
public class SplashActivity extends BaseActivity<ActionHolder> {

    public SplashPop splashPop;

    /**
     * Built with this activity and assigned to the popup, so the popup's dismissal reaches back
     * into this screen.
     */
    public final MultiTargetCallback onDismissListener = new MultiTargetCallback(14, this);

    @Override
    public final ActivityBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout root = (ConstraintLayout) view;
        return new ActionHolder(root, 5, root);
    }

    @Override
    public final void initListeners() {
        ActivityStack.clear();

        // 首次安装时弹出启动弹窗
        if (getSharedPreferences("sp_name", MODE_PRIVATE).getBoolean("install", true)) {
            SplashPop pop = new SplashPop(this);
            splashPop = pop;
            // 17 equals Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16), so the popup
            // is centered.
            pop.setPopupGravity(17);
            pop.onDismissListener = onDismissListener;
            pop.showPopupWindow();
        } else {
            // 否则尝试自动登录：有缓存的用户信息和 token 时请求用户信息，否则进入首页
            RegistryHolder registry = AppContext.registryHolder;
            registry.owner = this;
            registry.source = SpUtil.getInstance().getString("user_token", "");
            if ((registry.value = (UserInfo) GsonUtil.fromJson(SpUtil.getInstance().getString("user_info", ""), UserInfo.class))
                    != null) {
                // The request is sent only when the cached user info parses to a non-null object
                // and the token is non-empty; any other case falls through to opening
                // HomeActivity.
                String token = (String) registry.source;
                if (token != null && !token.isEmpty()) {
                    // Returning here leaves the splash screen open, and further navigation is left
                    // to LoginCallback.
                    ActivityStack.getApi().getUserInfo(((UserInfo) registry.value).getUid()).enqueue(new LoginCallback());
                    return;
                }
            }
            ((Activity) registry.owner).startActivity(new Intent((Activity) registry.owner, HomeActivity.class));
            ((Activity) registry.owner).finish();
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        setStatusBarTransparent(this);
    }

    @Override
    public final void finishIfFalse(Boolean aBoolean) {
    }
}
