package com.obdanor.web.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap after each item of a RecyclerView, its size fixed or chosen per item by a SizeProvider.
 * The horizontal form puts it below the item, the vertical form to its right.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final SizeProvider sizeProvider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        final int size = builder.size;
        this.sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : (position, parent) -> size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        setItemOffsets(outRect, sizeProvider.dividerSize(position, parent));
    }

    protected abstract void setItemOffsets(Rect outRect, int size);

    /**
     * Chooses the gap after the item at position.
     */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        private int size;
        private SizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The same gap, in pixels, after every item.
         */
        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }
    }
}
