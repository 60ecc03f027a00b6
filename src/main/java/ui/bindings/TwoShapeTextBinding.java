package ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.hjq.shape.view.ShapeTextView;

/**
 * View binding for a root ConstraintLayout with two shape text views. getRoot returns the layout
 * passed in.
 */
public final class TwoShapeTextBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ShapeTextView tvConfirm;
    public final ShapeTextView tvOne;

    public TwoShapeTextBinding(ConstraintLayout root, ShapeTextView tvOne,
                                ShapeTextView tvConfirm) {
        rootView = root;
        this.tvOne = tvOne;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
