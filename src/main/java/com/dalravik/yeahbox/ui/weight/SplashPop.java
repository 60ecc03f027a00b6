/*
 * Shows a popup that only its buttons can close. The two link rows open the privacy policy and the
 * user agreement. Agreeing writes the install flag and closes; refusing closes and finishes the
 * activity. Every close is passed on to onDismissListener.
 */
package com.dalravik.yeahbox.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.dalravik.yeahbox.R;

import razerdp.basepopup.BasePopupWindow;

import span.LinkSpan;

/**
 * The agreement popup of a first start: agreeing stores install false and lets the start go on
 * (through onDismissListener, told when the popup closes); refusing leaves the app.
 */
public class SplashPop extends BasePopupWindow {

    public PopupWindow.OnDismissListener onDismissListener;

    public SplashPop(Activity activity) {
        super(activity);
        setContentView(R.layout.popup_splash);
        // Outside taps and the back press are both disabled, so only agree or disagree close it.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> new LinkSpan(0).onClick(v));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> new LinkSpan(1).onClick(v));
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            activity.getSharedPreferences("sp_name", Context.MODE_PRIVATE).edit().putBoolean("install", false).apply();
            dismiss();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every close, after agreeing or refusing alike; the listener may be left null.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
