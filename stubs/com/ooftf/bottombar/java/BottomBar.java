// Stand-in for the ooftf BottomBar: a bottom tab bar whose items an Adapter makes and binds (with the selected index),
// laid out side by side; a tap selects an item unless the interceptor stops it, and the change listener is told.
package com.ooftf.bottombar.java;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    public interface OnItemSelectChangedListener {
        void onItemSelectChanged(int oldIndex, int newIndex);
    }

    public interface OnItemSelectInterceptor {
        /** True stops the selection. */
        boolean onItemSelectIntercept(int oldIndex, int newIndex);
    }

    /** Makes and binds the bar's items. */
    public abstract static class Adapter<T, VH extends RecyclerView.ViewHolder> {

        private List<T> data = new ArrayList<>();
        private BottomBar bar;

        public abstract VH onCreateViewHolder(ViewGroup parent, int type);

        public abstract void onBindViewHolder(VH holder, int position, int checkIndex);

        public T getItem(int position) {
            return data.get(position);
        }

        public int getItemCount() {
            return data.size();
        }

        public List<T> getData() {
            return data;
        }

        public void setData(List<T> items) {
            data = items == null ? new ArrayList<T>() : items;
            notifyDataSetChanged();
        }

        public void notifyDataSetChanged() {
            if (bar != null) {
                bar.rebuild();
            }
        }
    }

    private Adapter adapter;
    private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();
    private int selectedIndex = -1;
    private OnItemSelectChangedListener changedListener;
    private OnItemSelectInterceptor interceptor;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.bar = this;
        rebuild();
    }

    public void setOnItemSelectChangedListener(OnItemSelectChangedListener listener) {
        changedListener = listener;
    }

    public void setOnItemSelectInterceptor(OnItemSelectInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the item and tells the change listener. */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemCount()) {
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        bindAll();
        if (changedListener != null && old != index) {
            changedListener.onItemSelectChanged(old, index);
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            final int position = i;
            holder.itemView.setOnClickListener(v -> {
                if (position == selectedIndex) {
                    return;
                }
                if (interceptor != null && interceptor.onItemSelectIntercept(selectedIndex, position)) {
                    return;
                }
                setSelectedIndex(position);
            });
            addView(holder.itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            holders.add(holder);
        }
        if (selectedIndex >= adapter.getItemCount()) {
            selectedIndex = -1;
        }
        bindAll();
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        for (int i = 0; i < holders.size(); i++) {
            adapter.onBindViewHolder(holders.get(i), i, selectedIndex);
        }
    }

    /** The item view at this position. */
    public View getItemView(int position) {
        return holders.get(position).itemView;
    }
}
