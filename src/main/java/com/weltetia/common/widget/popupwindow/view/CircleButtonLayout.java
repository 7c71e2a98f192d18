/*
 * Row of circular buttons built from an adapter and centered across the screen width. setAdapter
 * creates the child views, onMeasure sizes the row, and onLayout places each child in a 65dp slot
 * separated by 40dp gaps, regardless of the container's own position.
 */
package com.weltetia.common.widget.popupwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltetia.common.DimensionUtil;

/**
 * 圆形按钮的布局
 *
 */
public class CircleButtonLayout extends LinearLayout {
    public CircleButtonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * A null or empty adapter leaves any current children in place. Otherwise the children are
     * rebuilt, with a null convertView so that each item view is freshly created.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }
        removeAllViews();
        CircleButtonLayout root = this;

        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, root);
            root.addView(item);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = DimensionUtil.getScreenWidth(getContext());
        int height = DimensionUtil.dip2px(getContext(), 65f);
        // An exact spec is honored. Otherwise the width is the screen width and the height is
        // 65dp.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }
    /**
     * 子View横向排列，整体在屏幕宽度内居中。
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The layout from super is overwritten below for every child.
        super.onLayout(changed, l, t, r, b);
        int itemCounts = getChildCount();
        int cProcess = itemCounts;
        if (cProcess == 0) {
            return;
        }

        // For example, with 3 items the total is 65*3 + 40*2 = 275dp. On a 360dp-wide screen the
        // margin is 42.5dp, truncated in pixels.
        int allWidth = DimensionUtil.dip2px(getContext(), 65f) * cProcess + DimensionUtil.dip2px(getContext(), 40f) * (itemCounts - 1);
        int margin = (DimensionUtil.getScreenWidth(getContext()) - allWidth) / 2;
        for (int i = 0; i < itemCounts; i++) {
            View item = getChildAt(i);
            // Item i starts at margin + 105dp × i, and every item is top-aligned at 0 with its
            // measured size.
            int left = DimensionUtil.dip2px(getContext(), 65f) * i + margin + DimensionUtil.dip2px(getContext(), 40f) * i;
            item.layout(left, 0, left + item.getMeasuredWidth(), item.getMeasuredHeight());
        }
    }
}
