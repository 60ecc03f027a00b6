/*
 * Concrete row binding whose root is a CardView. It finds the row's views by mapping the layout
 * into a four-slot array, then marks itself dirty so that a first rebind runs. executeBindings
 * copies the item's image resource, MAC and name into the views.
 */
package ui.bindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalravik.yeahbox.data.DeviceListItem;

public final class CardDeviceListItemBindingImpl extends CardDeviceListItemBinding {

    /**
     * Bit mask of pending changes. Starting at -1 sets every bit until the constructor narrows it
     * to 0x2.
     */
    public long mDirtyFlags = -1L;

    public CardDeviceListItemBindingImpl(View view) {
        this(view, bind(view));
    }

    private CardDeviceListItemBindingImpl(View view, Object[] bindings) {
        // Slot 1 is the image, slot 3 goes to macText and slot 2 to nameText, as filled by
        // mapBindings.
        super(view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        productImage.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        macText.setTag(null);
        nameText.setTag(null);
        view.setTag(com.dalravik.yeahbox.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 passes the 3L mask in executeBindings, so the first rebind writes the views even
            // before item is set.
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
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceListItem item = this.item;
        
        int DEFAULT_VALUE = 0;
        String mac = null;
        String deviceName = null;

        // When item is null the defaults remain, so resource 0 and null texts are written to the
        // row.
        long flagBitsDefaultValue = flags & 3L;
        if (flagBitsDefaultValue != 0) {
            if (item != null) {
                DEFAULT_VALUE = item.getProductImageResId();
                mac = item.getMac();
                deviceName = item.getDeviceName();

            }
        }
        
        if (flagBitsDefaultValue != 0) {
            this.productImage.setImageResource(DEFAULT_VALUE);

            TextViewBindingAdapter.setText(this.macText, mac);

            TextViewBindingAdapter.setText(this.nameText, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
