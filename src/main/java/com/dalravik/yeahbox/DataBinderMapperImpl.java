/*
 * Resolves the two device-list item layouts to their data-binding classes. layoutIdMap turns a
 * layout resource id into a local constant. getDataBinder then checks the view's tag against the
 * expected layout tag before it builds the binding. collectDependencies adds the base-adapters
 * mapper from the data-binding library alongside this one.
 */
package com.dalravik.yeahbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ui.bindings.CardDeviceListItemBindingImpl;
import ui.bindings.ConstraintDeviceListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ITEMDEVICE = 1;

  private static final int LAYOUT_ITEMDEVICESCANNED = 2;

  /**
   * A layout id that is not in the map reads as SparseIntArray's default 0, and getDataBinder
   * treats that as not handled.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    layoutIdMap.put(R.layout.item_device_scanned, LAYOUT_ITEMDEVICESCANNED);
  }

  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A value of zero means the layout is neither of the two here, so the method skips to
    // returning null.
    if (localizedLayoutId > 0) {
      // The tag holds the layout name with a variant suffix. A missing or mismatched tag throws,
      // so a view is never bound to the wrong class.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {

        case LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ConstraintDeviceListItemBinding(view);
          }
          throw new IllegalArgumentException(
              "The tag for item_device is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDEVICESCANNED: {
          if ("layout/item_device_scanned_0".equals(tag)) {
            return new CardDeviceListItemBindingImpl(view);
          }
          throw new IllegalArgumentException(
              "The tag for item_device_scanned is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

}
