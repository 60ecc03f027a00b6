/*
 * Shows each light.json entry as a plain TextView row. The row whose value matches the last effect
 * passed to setSelected is highlighted. A tap converts the entry's value back to a LightEffect and
 * hands it to lightListener. The highlight changes only through setSelected, never on the tap
 * itself.
 */
package adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.effect.LightEffect;
import app.multi.Dispatcher;

import data.LightConfig;

/**
 * The light effects of light.json; the one the speaker reports is highlighted, and a tap goes to
 * lightListener.
 */
public final class LightAdapter extends ItemsAdapter<LightConfig.Entry, LightAdapter.Holder> {
    public Dispatcher lightListener;
    /**
     * Holds the value of the selected effect; setSelected(null) sets it to -1.
     */
    private int selectedValue = -1;

    public void setSelected(LightEffect effect) {
        selectedValue = effect == null ? -1 : effect.value;
        // Every row is redrawn because both the previously highlighted row and the new one change.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, while setTextSize(16) is in scaled pixels, so the padding does
        // not scale with the font setting.
        view.setPadding(32, 32, 32, 32);
        view.setTextSize(16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LightConfig.Entry entry = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(entry.name);
        // Rows are matched by raw value, so two entries with the same value would both be
        // highlighted.
        boolean selected = entry.value == selectedValue;
        view.setTextColor(selected ? Color.WHITE : Color.GRAY);
        view.setBackgroundColor(selected ? Color.rgb(0x2E, 0x8B, 0xFF) : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            if (lightListener != null) {
                // The entry's int is turned back into an effect. The highlighted row stays where
                // it is until setSelected is called.
                lightListener.onLightSelected(LightEffect.fromValue(entry.value));
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
