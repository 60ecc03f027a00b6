/*
 * A click listener that ignores every click: each index, 0 to 5 or any other, returns at once
 * without touching the view.
 */
package app.ui.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final int index;

    public NoOpClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // Setting it on a view still makes the view clickable, so taps are taken but lead to no
        // action.
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }
}
