/*
 * Starts a permission request by adding a PermissionFragment with no container. The fragment gets
 * the list, the dispatch and the listener before the transaction commits.
 */
package permission.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import screen.PermissionFragment;

/**
 * Asks the user for permissions through a PermissionFragment added to the activity.
 */
public final class PermissionLauncher {
    private PermissionLauncher() {
    }

    public static void launch(Activity activity, List<String> permissions, PermissionDispatch dispatch, ToggleListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        // The request is set before the add, so the fragment already holds it when its lifecycle
        // begins.
        fragment.setRequest(permissions, dispatch, listener);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }
}
