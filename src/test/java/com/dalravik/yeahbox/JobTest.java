/*
 * Base class for the app's Robolectric tests. Its runner starts the shared account server before
 * any test and keeps classes under "server." out of the instrumenting class loader, so the static
 * server field is the same object the app talks to. Before each test, ClickGuard's static tap time
 * is reset. The helpers shown, tapDialog and await let tests find dialogs and step the main looper
 * while network work completes.
 */
package com.dalravik.yeahbox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dialog.CommonDialog;
import server.AccountServer;
import util.ClickGuard;

/**
 * Runs a job the way the app does. The account server stand-in is started before the app, on
 * base_url's port, and shared with the test (its classes stay outside the sandbox).
 */
@RunWith(JobTest.Runner.class)
public abstract class JobTest {
    public static final class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // Starting the server in the runner's constructor means it is up before the first
            // sandboxed test runs.
            AccountServer.shared();
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // doNotAcquirePackage leaves the server classes to the ordinary loader, so their
            // statics are shared by all sandboxes instead of being reloaded in each one.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server.").build();
        }
    }

    protected static final AccountServer server = AccountServer.shared();

    /** A new process has had no tap yet; the sandbox keeps ClickGuard's last one from earlier tests. */
    @Before
    public void noTapYet() throws Exception {
        // Reflection is needed because lastClick is private. Without this reset, a tap within 500
        // ms of a previous test's last tap would be dropped.
        Field lastClick = ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** The dialog of this type the activity shows now, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of the type; fragments still listed but no longer added
        // are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** Taps the button with this id on the common dialog, once it shows. */
    protected static void tapDialog(FragmentActivity activity, int buttonId) {
        await(() -> shown(activity, CommonDialog.class) != null);
        shown(activity, CommonDialog.class).getDialog().findViewById(buttonId).performClick();
    }

    /** Runs the main looper until condition holds, or fails after ten seconds. */
    protected static void await(BooleanSupplier condition) {
        // The deadline uses the wall clock because the looper's clock is virtual. Each round
        // advances the looper 50 ms and sleeps 20 ms of real time, so work off the main thread can
        // progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
