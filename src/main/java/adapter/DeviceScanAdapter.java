package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Callback;

import com.dalravik.yeahbox.DataBinderMapperImpl;
import com.dalravik.yeahbox.R;
import com.dalravik.yeahbox.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import ui.bindings.CardDeviceListItemBindingImpl;

/**
 * The speakers a scan found (item_device_scanned); a tap goes to callback.
 */
public final class DeviceScanAdapter extends RecyclerView.Adapter<DeviceScanAdapter.Holder> {
    public Callback callback;
    private final List<DeviceListItem> items = new ArrayList<>();

    public void setList(List<DeviceListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<DeviceListItem> getList() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_scanned, parent, false);
        return new Holder((CardDeviceListItemBindingImpl) new DataBinderMapperImpl().getDataBinder(view, R.layout.item_device_scanned));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceListItem item = items.get(position);
        holder.binding.item = item;
        holder.binding.mDirtyFlags = 0x2L;
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CardDeviceListItemBindingImpl binding;

        Holder(CardDeviceListItemBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
