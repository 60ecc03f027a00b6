/*
 * Runs one runtime permission request from a fragment with no view. setRequest stores what to ask
 * for and where the answer goes. onResume asks while a listener is set, and the result is handed
 * to dispatch. Clearing the listener, on an answer or in dismissRequest, ends the request.
 */
package screen;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import permission.util.PermissionDispatch;
import permission.util.ToggleListener;

/**
 * A fragment without a view that asks for runtime permissions once and reports the outcome
 * through its dispatch, then removes itself.
 */
public final class PermissionFragment extends Fragment {
    /**
     * Checked again when the answer arrives, so results of other requests are ignored.
     */
    private static final int REQUEST_CODE = 1024;

    private List<String> permissions = new ArrayList<>();
    private PermissionDispatch dispatch;
    private ToggleListener listener;

    public void setRequest(List<String> permissions, PermissionDispatch dispatch, ToggleListener listener) {
        this.permissions = permissions;
        this.dispatch = dispatch;
        this.listener = listener;
    }

    /** Asks for permissions now (the fragment must be added). */
    public void requestPermissions(String[] names) {
        requestPermissions(names, REQUEST_CODE);
    }

    /** Gives up the request and removes the fragment. */
    public void dismissRequest() {
        listener = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null && !isRemoving()) {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // Granted only if every requested permission came back and each one is granted. For
        // example, two names with results [GRANTED, DENIED] give false, and an empty results array
        // for a non-empty request also gives false.
        boolean granted = results.length == names.length;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Taken and cleared before removal and dispatch, so a later onResume or a repeated result
        // neither asks nor reports again.
        ToggleListener done = listener;
        listener = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        dispatch.dispatch(permissions, granted, done);
    }
}
