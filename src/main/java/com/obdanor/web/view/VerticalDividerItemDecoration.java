/*
 * Turns the shared divider sizing into right-only item offsets, so the size chosen for each item
 * becomes space after it in a horizontal list.
 */
package com.obdanor.web.view;

import android.content.Context;
import android.graphics.Rect;

/**
 * A gap to the right of each item of a horizontal list.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the right inset is set and the other edges stay zero, so a size of 12 px leaves a
        // 12 px gap before the next item.
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
