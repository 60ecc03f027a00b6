/*
 * Tests the profile screens after a real register and login: nickname editing with its failure and
 * recovery, avatars from the album and the camera, changing the account and the password, and
 * logging out or deleting the account. It reuses the helpers of AccountTest and JobTest. Results
 * are checked both on screen and in the server's stored accounts, sessions, avatars and request
 * counts.
 */
package com.dalravik.yeahbox;

import static com.dalravik.yeahbox.AccountTest.awaitMessage;
import static com.dalravik.yeahbox.AccountTest.login;
import static com.dalravik.yeahbox.AccountTest.nextActivity;
import static com.dalravik.yeahbox.AccountTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;


import com.dalravik.yeahbox.ui.activity.DeviceListActivity;
import com.dalravik.yeahbox.ui.activity.LoginActivity;
import com.dalravik.yeahbox.ui.activity.UpPasswordActivity;
import com.dalravik.yeahbox.ui.activity.UpPhoneActivity;
import com.dalravik.yeahbox.ui.activity.SplashActivity;
import com.dalravik.yeahbox.ui.activity.UserInfoActivity;
import com.dalravik.yeahbox.data.ResponseCode;
import com.yscoco.lib.util.MultiLanguageUtils;
import com.yscoco.lib.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.core.ActivityStack;
import core.AppContext;
import dialog.ChoosePhotoDialog;
import dialog.EditDialog;

public class ProfileTest extends JobTest {
    /**
     * Registers and logs in with the fixed password abc12345, waits for the device list, then
     * builds a profile screen for that session.
     */
    private UserInfoActivity loggedIn(String account) {
        register(account, "abc12345");
        LoginActivity login = login(account, "abc12345");
        await(() -> DeviceListActivity.class.getName().equals(nextActivity(login)));
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void profileShowsTheUserAndTheNicknameIsEdited() {
        UserInfoActivity profile = loggedIn("dee@example.com");
        assertEquals("dee@example.com", profile.binding.userPhone.getText().toString());
        editNickname(profile, "Dee");
        // The screen updates only after the server answers, so the test waits. A newly built list
        // must show the name once its ivBack is tapped.
        await(() -> "Dee".equals(profile.binding.nickName.getText().toString()));
        assertEquals("Dee", server.accounts.get("dee@example.com").nickName);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.binding.ivBack.performClick();
        assertEquals("Dee", list.binding.nickname.getText().toString());

        // An empty nickname is refused: the tips dialog shows the failure text, and the server
        // still holds "Dee".
        editNickname(profile, "");
        await(() -> profile.getString(R.string.modification_failed).equals(profile.getTipsDialog().message)
                && profile.getTipsDialog().isAdded());
        assertEquals("Dee", server.accounts.get("dee@example.com").nickName);

        // Dismisses the failure dialog, then clears the cached user info in both preferences and
        // AppContext.registryHolder, to show that editing still succeeds without it.
        tapDialog(profile, R.id.tv_ok);
        SpUtil.getInstance().putString("user_info", "");
        AppContext.registryHolder.value = null;
        // Clearing the log first makes sure the UserViewModel success entry comes from this edit
        // only.
        ShadowLog.clear();
        editNickname(profile, "Dot");
        await(() -> ShadowLog.getLogsForTag("UserViewModel").stream()
                .anyMatch(log -> log.msg.startsWith("editNickname SUCCESS")));
        assertEquals("Dot", server.accounts.get("dee@example.com").nickName);
    }

    private static void editNickname(UserInfoActivity profile, String nickname) {
        // The edit dialog is a fragment, so the test waits for it; its tv_msg view is an EditText,
        // and tv_ok confirms.
        profile.binding.usernameLayout.performClick();
        await(() -> shown(profile, EditDialog.class) != null);
        EditDialog edit = shown(profile, EditDialog.class);
        ((EditText) edit.getDialog().findViewById(R.id.tv_msg)).setText(nickname);
        edit.getDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void albumPictureIsCompressedUploadedAndSetAsAvatar() throws Exception {
        UserInfoActivity profile = loggedIn("eve@example.com");
        // Granting the image permission beforehand lets the album choice go straight to the
        // picker.
        shadowOf(profile.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File picture = new File(profile.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 2000×1500 PNG is written to disk so the upload can be compared with the file: the
            // server must receive fewer bytes than the file holds.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.binding.ivUserAvatar.performClick();
        await(() -> shown(profile, ChoosePhotoDialog.class) != null);
        shown(profile, ChoosePhotoDialog.class).getDialog().findViewById(R.id.tv_choose_photo).performClick();
        // A one-slot array lets the lambda hand out the intent. Each round pops the next intent
        // started for a result until a GET_CONTENT one appears.
        Intent[] pick = new Intent[1];
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
            pick[0] = started == null ? null : started.intent;
            return pick[0] != null && Intent.ACTION_GET_CONTENT.equals(pick[0].getAction());
        });
        // Delivers the written file as the picker's result.
        shadowOf(profile).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> server.accounts.get("eve@example.com").iconUrl != null);
        // Takes the first avatar the server stored.
        byte[] uploaded = server.avatars.values().iterator().next();
        assertTrue(uploaded.length > 0 && uploaded.length < picture.length());
        String iconUrl = server.accounts.get("eve@example.com").iconUrl;
        // iconUrl's path without its leading slash is the key the server counts requests under, so
        // finding that key proves the image was fetched back.
        String avatarPath = android.net.Uri.parse(iconUrl).getPath().substring(1);
        await(() -> server.requests.containsKey(avatarPath) && avatarDrawn(profile));
        // Starting again from the splash, with the agreement accepted and the cached registry
        // cleared, checks that the icon URL is reloaded and still drawn on a new profile screen.
        profile.getSharedPreferences("sp_name", 0).edit().putBoolean("install", false).commit();
        AppContext.registryHolder.value = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> AppContext.registryHolder.getUserInfo() != null
                && iconUrl.equals(AppContext.registryHolder.getUserInfo().getIconUrl()));
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        await(() -> avatarDrawn(again));
    }

    private static boolean avatarDrawn(UserInfoActivity profile) {
        // A drawable counts as the avatar when it is a bitmap that was not made from the default
        // header resource.
        android.graphics.drawable.Drawable avatar = profile.binding.ivUserAvatar.getDrawable();
        return avatar instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(avatar).getCreatedFromResId() != R.mipmap.icon_user_header;
    }

    @Test
    public void cameraAskedForItsPermissionThenItsPictureBecomesTheAvatar() {
        UserInfoActivity profile = loggedIn("ida@example.com");
        profile.binding.ivUserAvatar.performClick();
        await(() -> shown(profile, ChoosePhotoDialog.class) != null);
        shown(profile, ChoosePhotoDialog.class).getDialog().findViewById(R.id.tv_photo).performClick();
        // Without the camera permission, the camera choice first shows the tips dialog with the
        // prompt; tapping OK leads to the permission request.
        await(() -> profile.getString(R.string.camera_permission_prompt).equals(profile.getTipsDialog().message)
                && profile.getTipsDialog().isAdded());
        tapDialog(profile, R.id.tv_ok);
        await(() -> shadowOf(profile).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains("android.permission.CAMERA"));
        shadowOf(profile.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zero-filled array reports PERMISSION_GRANTED (0) for every requested permission.
        int[] granted = new int[asked.requestedPermissions.length];
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent[] camera = new Intent[1];
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
            camera[0] = started == null ? null : started.intent;
            return camera[0] != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].getAction());
        });
        // The camera result carries a 640×480 bitmap in the "data" extra, the form
        // ACTION_IMAGE_CAPTURE uses for a thumbnail.
        shadowOf(profile).receiveResult(camera[0], Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));
        await(() -> server.accounts.get("ida@example.com").iconUrl != null);

        // Advancing one second lets ClickGuard accept the next tap. With the permission now held,
        // choosing the camera must start the capture intent again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        profile.binding.ivUserAvatar.performClick();
        await(() -> shown(profile, ChoosePhotoDialog.class) != null);
        shown(profile, ChoosePhotoDialog.class).getDialog().findViewById(R.id.tv_photo).performClick();
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
            return started != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction());
        });
    }

    /** Changes the account on its screen with the server's code or a wrong one; returns what the account screen shows then. */
    private static String changeAccount(String account, boolean rightCode) {
        // Requests a code first so the server has one to compare. The wrong code "0000" must get
        // ResponseCode's text for 2009.
        UpPhoneActivity upPhone = Robolectric.buildActivity(UpPhoneActivity.class).setup().get();
        upPhone.binding.phone.setText(account);
        upPhone.binding.codeButton.performClick();
        awaitMessage(upPhone, upPhone.getString(R.string.get_vcode_success));
        upPhone.binding.verificationCode.setText(rightCode ? server.codes.get(account) : "0000");
        upPhone.binding.loginButton.performClick();
        awaitMessage(upPhone, rightCode ? upPhone.getString(R.string.modification_success)
                : ResponseCode.getCodeString(upPhone, 2009));
        // A new profile screen is built, so the shown account reflects the state after the change.
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get().binding.userPhone.getText().toString();
    }

    @Test
    public void changedPhoneInChineseIsShown() {
        // The app is switched to Chinese here and back to following the system in finally, so the
        // language does not leak into later tests.
        MultiLanguageUtils.setLanguage(RuntimeEnvironment.getApplication(), MultiLanguageUtils.CHINESE);
        try {
            assertEquals("13800000001", loggedIn("13800000001").binding.userPhone.getText().toString());
            assertEquals("13900000002", changeAccount("13900000002", true));
        } finally {
            MultiLanguageUtils.setLanguage(RuntimeEnvironment.getApplication(), MultiLanguageUtils.FOLLOW_SYSTEM);
        }
    }

    @Test
    public void changedEmailAndPasswordAreKeptByTheServerAndShown() {
        loggedIn("fay@example.com");
        assertEquals("fay2@example.com", changeAccount("fay2@example.com", true));
        assertNotNull(server.accounts.get("fay2@example.com"));
        // This change uses a wrong code, so the shown account stays the previous one until the
        // retry with the right code.
        assertEquals("fay2@example.com", changeAccount("fay3@example.com", false));
        assertEquals("fay3@example.com", changeAccount("fay3@example.com", true));

        UpPasswordActivity upPassword = Robolectric.buildActivity(UpPasswordActivity.class).setup().get();
        // A wrong old password must get ResponseCode's text for 2038; all three fields are filled
        // in again for the retry.
        upPassword.binding.oldPassword.setText("wrong1234");
        upPassword.binding.password.setText("new12345");
        upPassword.binding.confirmPassword.setText("new12345");
        upPassword.binding.loginButton.performClick();
        awaitMessage(upPassword, ResponseCode.getCodeString(upPassword, 2038));
        upPassword.binding.oldPassword.setText("abc12345");
        upPassword.binding.password.setText("new12345");
        upPassword.binding.confirmPassword.setText("new12345");
        upPassword.binding.loginButton.performClick();
        awaitMessage(upPassword, upPassword.getString(R.string.modification_success));
        // Logging in with the new password must reach the device list, which shows the server kept
        // it.
        LoginActivity login = login("fay3@example.com", "new12345");
        await(() -> DeviceListActivity.class.getName().equals(nextActivity(login)));
    }

    @Test
    public void logoutAndDeleteReturnToLoginWithTheStackCleared() {
        UserInfoActivity profile = loggedIn("gus@example.com");
        // Logout and delete both need the dialog's confirmation; afterwards login must open with
        // ActivityStack emptied.
        profile.binding.loginOut.performClick();
        tapDialog(profile, R.id.tv_ok);
        await(() -> LoginActivity.class.getName().equals(nextActivity(profile)));
        assertTrue(ActivityStack.activities.isEmpty());
        // The logged-out account must no longer appear among the values of the server's sessions.
        assertFalse(server.sessions.containsValue(server.accounts.get("gus@example.com")));

        UserInfoActivity again = loggedIn("hal@example.com");
        again.binding.userDelete.performClick();
        tapDialog(again, R.id.tv_ok);
        await(() -> LoginActivity.class.getName().equals(nextActivity(again)));
        // After deletion the account is gone, so logging in with it gets ResponseCode's text for
        // 2003, as an unknown account does.
        assertFalse(server.accounts.containsKey("hal@example.com"));
        LoginActivity deleted = login("hal@example.com", "abc12345");
        awaitMessage(deleted, ResponseCode.getCodeString(deleted, 2003));
    }
}
