/*
 * Static helper around ProfileInstaller.writeProfile. The caller supplies the executor the work
 * runs on and a diagnostics listener; defaultListener ignores every diagnostic and result code for
 * callers that need none.
 */
package app.installer;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/**
 * Installs the app's baseline profile through AndroidX ProfileInstaller.
 */
public final class ProfileWriter {
    public static final ProfileInstaller.DiagnosticsCallback defaultListener = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    private ProfileWriter() {
    }

    /** Writes the profile unless this install already has one; force is not offered by the library's public API. */
    public static void install(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback listener, boolean force) {
        ProfileInstaller.writeProfile(context, executor, listener);
    }
}
