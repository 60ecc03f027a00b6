/*
 * Static helpers: one RegistryHolder shared across the app and made at class load, and a way to
 * add a fragment by tag.
 */
package core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.device.RegistryHolder;

/**
 * The signed-in session (token, user info, the screen that asked) and fragment helpers.
 */
public final class AppContext {
    public static final RegistryHolder registryHolder = new RegistryHolder();

    private AppContext() {
    }

    /** Adds fragment under tag, even after the state is saved. */
    public static void addFragment(FragmentManager manager, String tag, Fragment fragment) {
        // Allowing state loss avoids an exception after onSaveInstanceState, but the added
        // fragment can then be lost when the state is restored.
        manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }
}
