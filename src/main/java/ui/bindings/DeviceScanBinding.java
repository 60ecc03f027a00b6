/*
 * Keeps final references to the scan screen's root and four views, set once; getRoot returns the
 * top ConstraintLayout.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import binding.ActivityBinding;

/**
 * View binding of activity_scan_device: back, the scanning animation and tip, the found speakers.
 */
public final class DeviceScanBinding implements ActivityBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * A LottieAnimationView, so this icon shows a Lottie animation rather than a plain image.
     */
    public final LottieAnimationView scanIcon;
    public final RecyclerView rvScanDeviceList;
    public final TextView scanTip;

    /**
     * Arguments follow the field order. LottieAnimationView is itself an ImageView, so scanIcon
     * and ivBack could be swapped and still compile.
     */
    public DeviceScanBinding(ConstraintLayout rootView, ImageView ivBack, LottieAnimationView scanIcon, RecyclerView rvScanDeviceList, TextView scanTip) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.scanIcon = scanIcon;
        this.rvScanDeviceList = rvScanDeviceList;
        this.scanTip = scanTip;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
