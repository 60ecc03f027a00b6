/*
 * Abstract row binding that keeps the image, MAC and name views plus a public item that
 * executeBindings in a subclass reads. It also holds a constant zero DEFAULT_VALUE. Subclasses
 * supply the mapped views and do the copying.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravik.yeahbox.data.DeviceListItem;

// Databinding class
public abstract class DeviceListItemBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView productImage;
    public final TextView macText;
    public final TextView nameText;

    public DeviceListItemBinding(View view, ImageView productImage, TextView macText, TextView nameText) {
        super(view);
        this.productImage = productImage;
        this.macText = macText;
        this.nameText = nameText;
    }

    public DeviceListItem item;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

}
