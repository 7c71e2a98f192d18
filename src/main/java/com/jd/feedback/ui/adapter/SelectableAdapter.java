/*
 * Keeps its own copy of the picture list and derives the cells from it: positions below the list
 * size are picture cells, and one more add cell follows while the count is under four. The add
 * cell asks the listener to pick pictures and passes its view holder, through which the picked
 * ones come back into addItems; the remove label on a picture cell tells the listener first, then
 * drops the item and redraws.
 */
package com.jd.feedback.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The attached pictures in a row, each removable, followed by an add cell while fewer than
 * {@link #MAX_ITEMS} are attached. The listener picks new pictures, binds each one's image and
 * hears of removals.
 */
public class SelectableAdapter<T> extends RecyclerView.Adapter<SelectableAdapter.ItemViewHolder> {
    public static final int MAX_ITEMS = 4;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    public interface OnItemClickListener2 {
        /** The add cell was clicked: id is how many pictures are already chosen (of MAX_ITEMS). */
        void onAddClick(int id, ItemViewHolder holder);

        void onBindImage(ImageView imageView, Object item);

        /** A picture is about to be removed from list at position. */
        void onRemove(List list, int position);
    }

    /**
     * A copy of the list given to the constructor, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<T> items;
    private OnItemClickListener2 listener;

    public SelectableAdapter(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void setOnImageActionListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Example: two pictures give three cells, two pictures and the add cell; four pictures
        // give exactly four, with no add cell.
        return items.size() < MAX_ITEMS ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_ADD;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 72 dp in pixels; at density 3 each cell is 216 px square.
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#1D2534"));
        label.setBackgroundColor(Color.parseColor("#E4E8EE"));
        // The add cell's label covers the whole cell as the plus sign; on a picture it is a
        // third-size corner button, 72 px at density 3.
        cell.addView(label, new FrameLayout.LayoutParams(viewType == TYPE_ADD ? size : size / 3,
                viewType == TYPE_ADD ? size : size / 3, Gravity.END | Gravity.TOP));
        return new ItemViewHolder(cell, image, label, this);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageDrawable(null);
            holder.label.setText("+");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // items.size() at click time tells the picker how many of the MAX_ITEMS
                        // slots are taken, e.g. 1 leaves 3 to pick.
                        listener.onAddClick(items.size(), holder);
                    }
                }
            });
            // Holders are recycled between cell types, so a remove handler left from a picture
            // cell is cleared here.
            holder.label.setOnClickListener(null);
            holder.label.setClickable(false);
            return;
        }
        holder.label.setText("×");
        // Clears an add handler left on a recycled holder, so tapping a picture itself does
        // nothing.
        holder.itemView.setOnClickListener(null);
        if (listener != null) {
            listener.onBindImage(holder.image, items.get(position));
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because earlier
                // removals shift the cells.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION || at >= items.size()) {
                    return;
                }
                // The listener sees the list before the item goes, so it can still read the
                // picture at that position.
                if (listener != null) {
                    listener.onRemove(items, at);
                }
                items.remove(at);
                notifyDataSetChanged();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void addItems(List<?> added) {
        for (Object item : added) {
            // Items beyond the cap are skipped: with three attached and two picked, only the first
            // picked one is kept.
            if (items.size() < MAX_ITEMS) {
                items.add((T) item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One cell; through it the picker adds the pictures that were picked.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        private final SelectableAdapter<?> adapter;

        ItemViewHolder(View itemView, ImageView image, TextView label, SelectableAdapter<?> adapter) {
            super(itemView);
            this.image = image;
            this.label = label;
            this.adapter = adapter;
        }

        public void addItems(List<?> added) {
            adapter.addItems(added);
        }
    }
}
