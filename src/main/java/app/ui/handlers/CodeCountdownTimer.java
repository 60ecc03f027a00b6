/*
 * Counts down the 60-second wait after a verification code is requested, showing the remaining
 * seconds on the send-code control and restoring it when time runs out. The mode chosen at
 * construction picks the activity and the binding class whose view gets updated, so both callbacks
 * switch on it the same way.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;
import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.dalravik.yeahbox.ui.base.BaseActivity;
import ui.bindings.RegisterFormBinding;
import ui.bindings.SettingsFormBinding;
import ui.bindings.UpPhoneBinding;

public final class CodeCountdownTimer extends CountDownTimer {

    /**
     * Selects the screen: 0 is RegisterActivity, 1 is RetrievePasswordActivity, and any other
     * value is UpPhoneActivity. The activity passed in must be of that class, or the casts in
     * onTick and onFinish throw ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;

    public CodeCountdownTimer(BaseActivity baseActivity, int mode) {
        // Sixty seconds in total, with a tick every second.
        super(60000, 1000);
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                RegisterActivity registerActivity = (RegisterActivity) this.activity;
                // Integer division truncates, so 42350 ms left gives 42 and the label reads "42s".
                String secondsText = String.valueOf((int) (millisUntilFinished / 1000));
                // A null binding only skips this label update; the timer keeps running and
                // onFinish still fires.
                if (registerActivity.binding != null) {
                    ((RegisterFormBinding) registerActivity.binding).getCodeText.setText(secondsText + "s");
                    return;
                }
                break;
            case 1:
                RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) this.activity;
                String secondsText2 = String.valueOf((int) (millisUntilFinished / 1000));
                if (retrievePasswordActivity.binding != null) {
                    ((SettingsFormBinding) retrievePasswordActivity.binding).getCodeText.setText(secondsText2 + "s");
                    return;
                }
                break;
            default:
                // The up-phone screen shows its countdown on codeButton rather than on a
                // getCodeText view.
                UpPhoneActivity upPhoneActivity = (UpPhoneActivity) this.activity;
                String secondsText3 = String.valueOf((int) (millisUntilFinished / 1000));
                final int DEFAULT_INDEX = UpPhoneActivity.DEFAULT_INDEX;
                if (upPhoneActivity.binding != null) {
                    ((UpPhoneBinding) upPhoneActivity.binding).codeButton.setText(secondsText3 + "s");
                    return;
                }
                break;
        }
    }

    @Override
    public final void onFinish() {
        // The control stays disabled for the whole countdown, and only this callback enables it
        // again and puts back the send-verification-code label. A null binding leaves the control
        // as it was.
        switch (mode) {
            case 0:
                RegisterActivity registerActivity = (RegisterActivity) this.activity;
                if (registerActivity.binding != null) {
                    ((RegisterFormBinding) registerActivity.binding).getCodeText.setEnabled(true);
                    ((RegisterFormBinding) registerActivity.binding).getCodeText.setText(R.string.sendVerificationcode);
                    return;
                }
                return;
            case 1:
                RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) this.activity;
                if (retrievePasswordActivity.binding != null) {
                    ((SettingsFormBinding) retrievePasswordActivity.binding).getCodeText.setEnabled(true);
                    ((SettingsFormBinding) retrievePasswordActivity.binding).getCodeText.setText(R.string.sendVerificationcode);
                    return;
                }
                return;
            default:
                UpPhoneActivity upPhoneActivity = (UpPhoneActivity) this.activity;
                final int DEFAULT_INDEX = UpPhoneActivity.DEFAULT_INDEX;
                if (upPhoneActivity.binding != null) {
                    ((UpPhoneBinding) upPhoneActivity.binding).codeButton.setEnabled(true);
                    ((UpPhoneBinding) upPhoneActivity.binding).codeButton.setText(R.string.sendVerificationcode);
                    return;
                }
                return;
        }
    }
}
