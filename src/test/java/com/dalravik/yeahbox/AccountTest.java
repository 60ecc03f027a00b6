/*
 * Drives the account screens under Robolectric against the shared account server. Helpers fill in
 * a form, tap, then wait for the common dialog's message and dismiss it, so the next check starts
 * with no dialog shown. The tests cover first start, registering, logging in, password retrieval,
 * a code that cannot be sent, and the form rules. Verification codes, accounts and request counts
 * are read straight from the server.
 */
package com.dalravik.yeahbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;

import androidx.fragment.app.FragmentActivity;

import com.dalravik.yeahbox.data.ResponseCode;
import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.HomeActivity;
import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.RegisterActivity;
import com.dalravik.yeahbox.ui.activity.RetrievePasswordActivity;
import com.dalravik.yeahbox.ui.activity.SplashActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.yscoco.lib.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dialog.CommonDialog;
import ui.bindings.AgreementFormBinding;
import ui.bindings.RegisterFormBinding;
import ui.bindings.SettingsFormBinding;

public class AccountTest extends JobTest {
    /**
     * A dialog counts only while it is added to the activity, and its message field is the text
     * compared.
     */
    static String shownMessage(FragmentActivity activity) {
        CommonDialog dialog = shown(activity, CommonDialog.class);
        return dialog == null ? null : dialog.message;
    }

    /**
     * Waits for the expected text, dismisses the dialog, then waits until it is gone, so a later
     * awaitMessage on the same activity cannot match the old dialog. If the text never shows,
     * await's timeout fails the test.
     */
    static void awaitMessage(FragmentActivity activity, String expected) {
        await(() -> expected.equals(shownMessage(activity)));
        shown(activity, CommonDialog.class).dismiss();
        await(() -> shownMessage(activity) == null);
    }

    /**
     * Pops the next started intent from the shadow's queue, so each started activity is seen only
     * once; a second call returns the next intent or null.
     */
    static String nextActivity(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Registers account through the register screen, with the code the server sent. */
    static RegisterActivity register(String account, String password) {
        // setup drives the activity through create, start and resume, so its binding exists before
        // the form is filled in.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterFormBinding form = register.binding;
        form.accountInput.setText(account);
        // The code has to be requested first: the server records it under the account, and the
        // test reads it back from server.codes.
        form.getCodeText.performClick();
        awaitMessage(register, register.getString(R.string.get_vcode_success));
        form.codeInput.setText(server.codes.get(account));
        form.passwordInput.setText(password);
        form.agreementCheckBox.setChecked(true);
        form.submitButton.performClick();
        // Waiting for the success dialog ensures the account exists on the server before the
        // caller continues.
        awaitMessage(register, register.getString(R.string.register_success));
        return register;
    }

    /**
     * No wait here: each caller decides whether to expect a dialog message or a move to the device
     * list.
     */
    static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AgreementFormBinding form = login.binding;
        form.accountInput.setText(account);
        form.passwordInput.setText(password);
        // The box must be ticked, because an unticked agreement only shows a toast and sends
        // nothing, as a later test checks.
        form.agreementCheckBox.setChecked(true);
        form.submitButton.performClick();
        return login;
    }

    @Test
    public void firstStartShowsTheAgreementAndAgreeingOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fresh sandbox holds no "install" flag, so the splash shows its agreement popup.
        assertTrue(splash.splashPop.isShowing());
        splash.splashPop.findViewById(R.id.tv_agree).performClick();
        await(() -> !splash.splashPop.isShowing());
        // The default of true makes this assert fail unless agreeing actually wrote install=false.
        assertFalse(splash.getSharedPreferences("sp_name", 0).getBoolean("install", true));
        assertEquals(HomeActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void homeButtonsOpenLoginAndRegister() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.loginButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(home));
        home.binding.registerButton.performClick();
        assertEquals(RegisterActivity.class.getName(), nextActivity(home));
    }

    @Test
    public void registeredAccountLogsInAndLaterStartsLogInAgain() {
        RegisterActivity register = register("ann@example.com", "abc12345");
        // After a code is sent the code button stays disabled; idling the main looper for 61
        // seconds of virtual time must enable it again.
        assertFalse(register.binding.getCodeText.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(register.binding.getCodeText.isEnabled());
        LoginActivity login = login("ann@example.com", "abc12345");
        // Login has finished once a token is stored; only then is the move to the device list
        // awaited.
        await(() -> !SpUtil.getInstance().getString("user_token", "").isEmpty());
        await(() -> DeviceListActivity.class.getName().equals(nextActivity(login)));

        // With install=false the next splash does not stop at the agreement popup.
        login.getSharedPreferences("sp_name", 0).edit().putBoolean("install", false).commit();
        // The request count is taken before the splash starts, so a higher count afterwards proves
        // the splash itself queried user/info.
        int infoRequests = server.requests.getOrDefault("user/info", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> server.requests.getOrDefault("user/info", 0) > infoRequests);
        await(() -> DeviceListActivity.class.getName().equals(nextActivity(splash)));
    }

    @Test
    public void loginRulesAndServerErrorsShowTheirMessages() {
        // Each bad input gets its own activity. Both format messages come from string resources,
        // while an unregistered account gets the text ResponseCode gives for 2003.
        LoginActivity badEmail = login("not-an-email", "abc12345");
        awaitMessage(badEmail, badEmail.getString(R.string.email_format_error));
        LoginActivity badPassword = login("bob@example.com", "1abcdef");
        awaitMessage(badPassword, badPassword.getString(R.string.password_format_error));
        LoginActivity unknown = login("nobody@example.com", "abc12345");
        awaitMessage(unknown, ResponseCode.getCodeString(unknown, 2003));
    }

    @Test
    public void retrievedPasswordReplacesTheOldOne() {
        register("cy@example.com", "abc12345");
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        SettingsFormBinding form = retrieve.binding;
        form.accountInput.setText("cy@example.com");
        form.getCodeText.performClick();
        awaitMessage(retrieve, retrieve.getString(R.string.get_vcode_success));
        form.codeInput.setText(server.codes.get("cy@example.com"));
        form.passwordInput.setText("xyz98765");
        form.confirmInput.setText("xyz98765");
        form.submitButton.performClick();
        awaitMessage(retrieve, retrieve.getString(R.string.retrieve_password_success));
        // The old password must now be refused with ResponseCode's text for 2025, while the new
        // one reaches the device list.
        LoginActivity old = login("cy@example.com", "abc12345");
        awaitMessage(old, ResponseCode.getCodeString(old, 2025));
        LoginActivity login = login("cy@example.com", "xyz98765");
        await(() -> DeviceListActivity.class.getName().equals(nextActivity(login)));
        assertNotNull(server.accounts.get("cy@example.com"));
    }

    @Test
    public void aCodeThatCannotBeSentLeavesItsButtonForAnotherTry() throws Exception {
        // Stopping the server makes every code request fail. The finally block restarts it on the
        // app's port, so later tests still find a running server.
        server.stop();
        try {
            RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
            retrieve.binding.accountInput.setText("kim@example.com");
            retrieve.binding.getCodeText.performClick();
            awaitMessage(retrieve, retrieve.getString(R.string.get_vcode_failed));
            // After a failed send the button must stay enabled for another try, both on the
            // retrieval screen and on the change-account screen.
            assertTrue(retrieve.binding.getCodeText.isEnabled());

            UpPhoneActivity upPhone = Robolectric.buildActivity(UpPhoneActivity.class).setup().get();
            upPhone.binding.phone.setText("kim@example.com");
            upPhone.binding.codeButton.performClick();
            awaitMessage(upPhone, upPhone.getString(R.string.get_vcode_failed));
            assertTrue(upPhone.binding.codeButton.isEnabled());
        } finally {
            server.start(18080);
        }
    }

    @Test
    public void untickedAgreementOnlyToastsAndThePasswordBoxShowsThePassword() {
        // The login request count is taken before tapping, and it must not change, because an
        // unticked agreement stops the tap at a toast.
        int logins = server.requests.getOrDefault("user/login", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountInput.setText("ivy@example.com");
        login.binding.passwordInput.setText("abc12345");
        login.binding.submitButton.performClick();
        assertEquals(login.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(logins, (int) server.requests.getOrDefault("user/login", 0));

        login.binding.passwordToggle.setPressed(true);
        // Tapping the toggle must switch the password box to visible-password text.
        login.binding.passwordToggle.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                login.binding.passwordInput.getInputType());
    }

    @Test
    public void registerRulesAndAWrongCodeShowTheirMessages() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterFormBinding form = register.binding;
        // The test fixes one field at a time, so each message shows which rule is checked next:
        // the agreement (a toast only), then the e-mail, the code and the password, and only then
        // the server.
        form.submitButton.performClick();
        assertEquals(register.getString(R.string.agree_policy_tip), ShadowToast.getTextOfLatestToast());
        form.agreementCheckBox.setChecked(true);
        form.accountInput.setText("jo@");
        form.submitButton.performClick();
        awaitMessage(register, register.getString(R.string.email_format_error));
        form.accountInput.setText("jo@example.com");
        form.codeInput.setText("12");
        form.submitButton.performClick();
        // A two-digit code is refused before any request is made.
        awaitMessage(register, register.getString(R.string.vcode_error));
        form.codeInput.setText("000000");
        form.passwordInput.setText("short");
        form.submitButton.performClick();
        awaitMessage(register, register.getString(R.string.password_format_error));
        form.passwordInput.setText("abc12345");
        form.submitButton.performClick();
        // The server refuses the made-up code 000000 with ResponseCode's text for 2009, and the
        // refused registration must leave no account behind.
        awaitMessage(register, ResponseCode.getCodeString(register, 2009));
        assertFalse(server.accounts.containsKey("jo@example.com"));
    }
}
