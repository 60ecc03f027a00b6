/*
 * Callback that is given a view and its wrapped window insets and answers with wrapped insets.
 */
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
