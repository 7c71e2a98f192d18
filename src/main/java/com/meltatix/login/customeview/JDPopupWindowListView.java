package com.meltatix.login.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * List view for popups that sizes its width to its widest row unless a fixed width is set through
 * setWidth.
 */
public class JDPopupWindowListView extends ListView {


    public JDPopupWindowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // 未设置固定宽度时，宽度取最宽列表项加内边距
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, rows 120 and 200 px wide with 8 px padding on each side give 216, while
        // setWidth(300) gives 300. The result is forced as EXACTLY, so the parent's width spec is
        // ignored.
        int expandWidth = fixedWidth <= 0 ? measureContentWidth() + getPaddingLeft() + getPaddingRight() : fixedWidth;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(expandWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int fixedWidth;

    public int measureContentWidth() {
        View itemView = null;
        int maxWidth = 0;
        // Needs an adapter before measuring; an empty adapter yields 0. One convertView is reused
        // across rows, and measure(0, 0) measures each row unconstrained.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            itemView = getAdapter().getView(i, itemView, this);

            itemView.measure(0, 0);
            if (itemView.getMeasuredWidth() > maxWidth) {
                maxWidth = itemView.getMeasuredWidth();
            }
        }
        return maxWidth;
    }

    public void setWidth(int width) {
        // A value of zero or less brings back the content-based width.
        fixedWidth = width;
    }
}
