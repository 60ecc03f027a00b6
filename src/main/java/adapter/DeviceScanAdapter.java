/*
 * Binds scan results to data-bound item_device_scanned rows and hands the tapped item to one
 * Callback. Rows are inflated by hand, and each bind writes the item into the binding and flushes
 * it at once. The listener is rebuilt on every bind so that it always carries the current item.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Callback;

import com.dalravik.yeahbox.DataBinderMapperImpl;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.DeviceListItem;

import ui.bindings.CardDeviceListItemBindingImpl;

/**
 * The speakers a scan found (item_device_scanned); a tap goes to callback.
 */
public final class DeviceScanAdapter extends ItemsAdapter<DeviceListItem, DeviceScanAdapter.Holder> {
    public Callback callback;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_scanned, parent, false);
        // The binder mapper's result is cast to CardDeviceListItemBindingImpl, so the layout must
        // map to that class.
        return new Holder((CardDeviceListItemBindingImpl) new DataBinderMapperImpl().getDataBinder(view, R.layout.item_device_scanned));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceListItem item = items.get(position);
        holder.binding.item = item;
        // Marks the binding dirty so that the following executePendingBindings call applies the
        // new item right away on a recycled holder.
        holder.binding.mDirtyFlags = 0x2L;
        holder.binding.executePendingBindings();
        // callback is read when the row is tapped, so a tap before it is set does nothing. The
        // captured item is the one bound at this position.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(item);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CardDeviceListItemBindingImpl binding;

        Holder(CardDeviceListItemBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
