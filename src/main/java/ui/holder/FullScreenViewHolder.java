/*
 * Supplies a RecyclerView holder whose item view is a new FrameLayout that fills its parent in
 * both dimensions. The FrameLayout is built from the parent's context and passed through
 * ViewUtils.setupView.
 */
package ui.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import binder.ItemBinder;

import util.ViewUtils;

public final class FullScreenViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public static final int TYPE_DEFAULT = 0;

    public final FrameLayout container;

    static {
        new ViewUtils(25, 0);
    }

    /**
     * The container is built in a static helper because super must receive the view in the first
     * statement; the private constructor then keeps a reference to it.
     */
    public FullScreenViewHolder(ViewGroup parent) {
        this(createContainer(parent));
    }

    private FullScreenViewHolder(FrameLayout container) {
        super(container);
        this.container = container;
    }

    private static FrameLayout createContainer(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        ViewUtils.setupView(container);
        return container;
    }
}
