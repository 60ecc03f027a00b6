/*
 * Supplies one root View, from which the rest of a hierarchy hangs.
 */
package app.view;

import android.view.View;

public interface RootViewProvider {
    View getRoot();
}
