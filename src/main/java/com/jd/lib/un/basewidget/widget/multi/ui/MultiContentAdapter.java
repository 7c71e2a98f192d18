/*
 * A RecyclerView adapter that shows a list of strings as text rows and colours the row whose text
 * equals the selected string differently. setData replaces both the list and the selection and
 * rebinds every row. onCreateViewHolder inflates one row layout into a holder that caches its
 * TextView. bindItem sets the colour, size and text, then attaches a click handler that passes the
 * row's current position and string to the registered OnItemClickListener2.
 */
package com.jd.lib.un.basewidget.widget.multi.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.un.basewidget.R;
import com.jd.lib.un.basewidget.widget.multi.util.DensityUtil2;

import java.util.List;

public class MultiContentAdapter extends RecyclerView.Adapter{
    /**
     * Each row's text is compared with equals against this value; null means no row is
     * highlighted.
     */
    private String selectedItem = null;
    private List<String> items = null;
    private int unselectedColor = Color.BLACK;//未选中颜色
    private int selectedColor = Color.RED;//选中颜色
    /**
     * Converted from 13dp to pixels once, then applied with COMPLEX_UNIT_PX so the size is not
     * scaled a second time.
     */
    private int textSize = DensityUtil2.dipToPx(13.0f);
    private OnItemClickListener2 listener;

    /**
     * The list reference is kept as given, and every row is rebound, so a selection change shows
     * even when the list is unchanged.
     */
    public void setData(List<String> items, String selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always builds a
        // MultiContentViewHolder.
        this.bindItem((MultiContentViewHolder) holder, position);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createContentViewHolder(parent, viewType);
    }

    public @NonNull MultiContentViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MultiContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_select_item_layout, parent, false));
    }

    public void bindItem(@NonNull MultiContentViewHolder holder, int position) {
        // A null list or a null entry skips all styling and text, so the row's TextView keeps
        // whatever it showed before.
        String text = items == null ? null : items.get(position);
        if(text != null) {
            if(selectedItem != null && selectedItem.equals(text)) {
                holder.textView.setTextColor(selectedColor);
            } else {
                holder.textView.setTextColor(unselectedColor);
            }
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.textView.setText(text);
        }
        // The position is read at click time with getAdapterPosition rather than from the bound
        // position, so a row that has moved since binding reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    int pos = holder.getAdapterPosition();
                    // Clicks with no valid position (for example -1 while a layout is pending) or
                    // past the end of the list are dropped.
                    if(pos < 0 || pos > items.size() - 1)
                        return;

                    listener.onItemClick(holder.getAdapterPosition(), items.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0: items.size();
    }

    public static class MultiContentViewHolder extends RecyclerView.ViewHolder {
        public TextView textView = null;

        public MultiContentViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.content_tv);
        }
    }

    /**
     * Receives the adapter position and the string at that position.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int i, String item);
    }
}
