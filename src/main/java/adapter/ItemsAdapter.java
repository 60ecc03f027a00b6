/*
 * Keeps items in one internal list owned by the adapter. setList replaces the whole list and
 * redraws every row.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items that setList replaces.
 */
public abstract class ItemsAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    protected final List<T> items = new ArrayList<>();

    public void setList(List<T> list) {
        items.clear();
        // A null list simply leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        // Returns the live backing list, not a copy. Changes made through it are not shown until
        // the adapter is notified.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
