package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row of a {@link DDSwipeListView} whose action menu can be swiped open; swiping can be turned
 * off per row.
 */
public class DDSwipeItemLayout extends FrameLayout {
    private boolean mScrollEnable = true;
    private boolean mOpen;

    public DDSwipeItemLayout(Context context) {
        super(context);
    }

    public DDSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
        if (!enable) {
            close();
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    /** Shows the row's menu, when swiping is on. */
    public void open() {
        mOpen = mScrollEnable;
    }

    public void close() {
        mOpen = false;
    }
}
