/*
 * Keeps one final reference per view of the device list screen and its side drawer, set once in
 * the constructor; getRoot returns the top DrawerLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ActivityBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of activity_device_list: the speaker list and its cards, and the drawer (user
 * header and name, about us, agreement, policy, language, version).
 */
public final class DeviceListBinding implements ActivityBinding {
    /**
     * rootView and drawer share a type and arrive as separate arguments; nothing here checks
     * whether they are the same view.
     */
    public final DrawerLayout rootView;
    public final RelativeLayout aboutUs;
    public final CardView addDevice;
    public final CardView cardDevice;
    public final DrawerLayout drawer;
    /**
     * goUserView is typed as a plain View, so only View methods apply to it without a cast.
     */
    public final View goUserView;
    public final ImageView ivAdd;
    public final ImageView ivBack;
    public final ImageView ivDeviceType;
    public final RelativeLayout privacyPolicy;
    public final RelativeLayout rlLanguage;
    public final RecyclerView rvDeviceList;
    public final TextView tvDeviceConnect;
    public final TextView tvDeviceName;
    public final TextView tvLanguage;
    public final TextView tvVersion;
    public final TextView tvWelcome;
    public final RelativeLayout userAgreement;
    /**
     * A Material ShapeableImageView, which can clip the avatar image to a shape.
     */
    public final ShapeableImageView avatar;
    public final TextView nickname;

    /**
     * Twenty positional arguments in field order. Several share a type: six TextViews, four
     * RelativeLayouts, three ImageViews, two CardViews and two DrawerLayouts. A swap between two
     * of the same type compiles but binds the wrong view.
     */
    public DeviceListBinding(DrawerLayout rootView, RelativeLayout aboutUs, CardView addDevice, CardView cardDevice,
                             DrawerLayout drawer, View goUserView, ImageView ivAdd, ImageView ivBack,
                             ImageView ivDeviceType, RelativeLayout privacyPolicy, RelativeLayout rlLanguage,
                             RecyclerView rvDeviceList, TextView tvDeviceConnect, TextView tvDeviceName,
                             TextView tvLanguage, TextView tvVersion, TextView tvWelcome,
                             RelativeLayout userAgreement, ShapeableImageView avatar, TextView nickname) {
        this.rootView = rootView;
        this.aboutUs = aboutUs;
        this.addDevice = addDevice;
        this.cardDevice = cardDevice;
        this.drawer = drawer;
        this.goUserView = goUserView;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivDeviceType = ivDeviceType;
        this.privacyPolicy = privacyPolicy;
        this.rlLanguage = rlLanguage;
        this.rvDeviceList = rvDeviceList;
        this.tvDeviceConnect = tvDeviceConnect;
        this.tvDeviceName = tvDeviceName;
        this.tvLanguage = tvLanguage;
        this.tvVersion = tvVersion;
        this.tvWelcome = tvWelcome;
        this.userAgreement = userAgreement;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    /**
     * Returns rootView, the outermost view of the layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
