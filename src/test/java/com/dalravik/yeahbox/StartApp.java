/*
 * Starts the app at SplashActivity, or at the ui.activity class named by the screen property, and
 * follows up to five activity launches under Robolectric, printing each screen's visible texts. On
 * the splash screen, an agreement popup that is showing is printed and agreed to. The next started
 * intent then builds the following screen with that same intent.
 */
package com.dalravik.yeahbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalravik.yeahbox.ui.activity.SplashActivity;
import com.dalravik.yeahbox.ui.weight.SplashPop;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as its launcher does, against the server stand-in, and prints each screen it
 * reaches with the texts it shows; a first start's agreement is agreed to. Run: mvn test -Dtest=StartApp [-Dscreen=LoginActivity]
 * (a screen named there is opened directly instead of the launcher).
 */
public class StartApp extends JobTest {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "");
        // Class.forName throws for an unknown name, and asSubclass throws ClassCastException for a
        // class that is not an Activity.
        Class<? extends Activity> first = screen.isEmpty() ? SplashActivity.class
                : Class.forName("com.dalravik.yeahbox.ui.activity." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first).setup().get();
        // The loop ends when a screen starts no further activity, or after five screens so that a
        // launch loop cannot run forever.
        for (int step = 0; activity != null && step < 5; step++) {
            await(() -> true);
            print(activity);
            SplashPop pop = activity instanceof SplashActivity ? ((SplashActivity) activity).splashPop : null;
            if (pop != null && pop.isShowing()) {
                System.out.println("== agreement popup (agreed)");
                print(pop.getContentView(), "  ");
                pop.findViewById(R.id.tv_agree).performClick();
                await(() -> !pop.isShowing());
            }
            // getNextStartedActivity removes the intent it returns, so each launch is followed
            // once; passing that intent to buildActivity gives the new screen its extras.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view returns before the recursion, so its whole subtree is skipped;
        // children keep the parent's indent, so the output is flat.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
