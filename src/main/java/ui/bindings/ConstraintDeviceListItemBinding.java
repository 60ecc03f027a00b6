/*
 * Device row binding over a ConstraintLayout root, built on DeviceListItemBinding. Like the card
 * variant, it maps four views, starts with a pending 0x2 flag and calls requestRebind.
 * executeBindings then writes the item's image, MAC and name. It also colors both texts: white
 * when the item reports connected, color_999999 otherwise.
 */
package ui.bindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalravik.yeahbox.data.DeviceListItem;

public final class ConstraintDeviceListItemBinding extends DeviceListItemBinding {

    /**
     * -1 marks all bits dirty until the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ConstraintDeviceListItemBinding(View view) {
        this(view, bind(view));
    }

    private ConstraintDeviceListItemBinding(View rootView, Object[] bindings) {
        // Array slot 1 is the image, slot 3 the MAC text and slot 2 the name text.
        super(rootView, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        productImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        macText.setTag(null);
        nameText.setTag(null);
        rootView.setTag(com.dalravik.yeahbox.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static Object[] bind(View view) {
        final Object[] objArr = new Object[4];
        mapBindings(view, objArr, true);
        return objArr;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change requested during the rebind
            // therefore sets fresh bits for a later pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceListItem item = this.item;
        
        int DEFAULT_VALUE = 0;
        String mac = null;
        String deviceName = null;
        int macColor = 0;
        int nameColor = 0;
        // With a null item, connected stays false, so the texts get null content and the grey
        // color.
        boolean connected = false;

        long flagBitsDefaultValue = flags & 3L;
        if (flagBitsDefaultValue != 0) {
            if (item != null) {
                DEFAULT_VALUE = item.getProductImageResId();
                mac = item.getMac();

                connected = item.isConnected();

                deviceName = item.getDeviceName();

            }

            // A connected item sets bits 0x8 and 0x20 on the local flags, otherwise 0x4 and 0x10.
            // These bits lie outside the 3L mask tested below.
            if (flagBitsDefaultValue != 0) {
                if (connected) {
                    flags |= 0x8L;
                    flags |= 0x20L;
                } else {
                    flags |= 0x4L;
                    flags |= 0x10L;
                }
            }

            int cOne = 0;
            int cTwo;
            if (connected) {
                // Colors are resolved from each text view's own Context. For example, connected
                // true gives white for both macText and nameText.
                cOne = macText.getContext().getColor(com.dalravik.yeahbox.R.color.white);
            } else {
                cOne = macText.getContext().getColor(com.dalravik.yeahbox.R.color.color_999999);

            }
            
            if (connected) {
                cTwo = nameText.getContext().getColor(com.dalravik.yeahbox.R.color.white);
            } else {
                cTwo = nameText.getContext().getColor(com.dalravik.yeahbox.R.color.color_999999);

            }
            nameColor = cTwo;
            macColor = cOne;
        }
        
        if ((flags & 3L) != 0) {
            this.productImage.setImageResource(DEFAULT_VALUE);

            TextViewBindingAdapter.setText(this.macText, mac);

            this.macText.setTextColor(macColor);

            TextViewBindingAdapter.setText(this.nameText, deviceName);

            this.nameText.setTextColor(nameColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
