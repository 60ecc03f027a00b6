/*
 * Groups the views of one inflated layout so screens reach them through fields instead of repeated
 * lookups. All fields are final, and getRoot returns the top ConstraintLayout. The constructor
 * only stores what it is given, with no lookup or null check, so whoever builds the object must
 * pass views taken from that same root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of activity_user_info: the avatar, names and the account rows.
 */
public final class ActivityUserInfoBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout userDelete;
    public final ImageView backBtn;
    public final ShapeableImageView ivUserAvatar;
    public final LinearLayout usernameLayout;
    public final LinearLayout passwordLayout;
    public final LinearLayout phoneLayout;
    public final LinearLayout loginOut;
    public final TextView nickName;
    public final TextView tvPhone;
    public final TextView userName;
    public final TextView userPhone;

    /**
     * Arguments follow the field order. Several share a type, such as the four LinearLayout rows
     * and the four TextViews, so swapped arguments still compile and silently attach the wrong
     * views; keep every caller in step with this order.
     */
    public ActivityUserInfoBinding(ConstraintLayout rootView, LinearLayout userDelete, ImageView backBtn,
                                   ShapeableImageView ivUserAvatar, LinearLayout usernameLayout,
                                   LinearLayout passwordLayout, LinearLayout phoneLayout, LinearLayout loginOut,
                                   TextView nickName, TextView tvPhone, TextView userName, TextView userPhone) {
        this.rootView = rootView;
        this.userDelete = userDelete;
        this.backBtn = backBtn;
        this.ivUserAvatar = ivUserAvatar;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
        this.phoneLayout = phoneLayout;
        this.loginOut = loginOut;
        this.nickName = nickName;
        this.tvPhone = tvPhone;
        this.userName = userName;
        this.userPhone = userPhone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
