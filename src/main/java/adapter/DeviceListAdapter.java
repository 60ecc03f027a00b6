/*
 * Binds saved-speaker items to data-bound item_device rows and routes taps and long presses to two
 * callbacks that are set separately. Each row is inflated by hand and wrapped through the
 * generated binder mapper. Each bind writes the item into the binding, marks the binding dirty and
 * flushes it at once, so a recycled row shows its new item immediately.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.DeviceListCallback;

import com.dalravik.yeahbox.DataBinderMapperImpl;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.DeviceListItem;

import ui.bindings.ConstraintDeviceListItemBinding;

/**
 * The saved speakers (item_device): a tap goes to callback, a long press to menuCallback.
 */
public final class DeviceListAdapter extends ItemsAdapter<DeviceListItem, DeviceListAdapter.Holder> {
    public DeviceListCallback callback;
    public DeviceListCallback menuCallback;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        // The mapper's result is cast to the concrete binding class, so item_device must map to
        // ConstraintDeviceListItemBinding or creation fails with ClassCastException.
        return new Holder((ConstraintDeviceListItemBinding) new DataBinderMapperImpl().getDataBinder(view, R.layout.item_device));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceListItem item = items.get(position);
        holder.binding.item = item;
        // The dirty flags are set directly so that the executePendingBindings call below rebinds
        // this holder now, not on a later frame.
        holder.binding.mDirtyFlags = 0x2L;
        holder.binding.executePendingBindings();
        // Listeners are reattached on every bind and capture this position's item, so a recycled
        // row never reports a stale item. The callbacks are read at tap time, so they may be
        // assigned after binding.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (menuCallback != null) {
                menuCallback.onMenuClick(item);
            }
            // Returning true consumes the long press even when menuCallback is null, so no click
            // follows it.
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ConstraintDeviceListItemBinding binding;

        Holder(ConstraintDeviceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
