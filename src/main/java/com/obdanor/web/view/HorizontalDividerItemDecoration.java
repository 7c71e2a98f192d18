/*
 * Turns the shared divider sizing into bottom-only item offsets, so the size chosen for each item
 * becomes space beneath it in a vertical list.
 */
package com.obdanor.web.view;

import android.content.Context;
import android.graphics.Rect;

/**
 * A gap below each item of a vertical list.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the bottom inset is set and the other edges stay zero, so items keep their full
        // width.
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
