package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a header view of a {@link DDSwipeListView}.
 */
public class DDSwipeListViewHeader extends FrameLayout implements DDSwipeListView.HeaderView {

    public DDSwipeListViewHeader(Context context) {
        super(context);
    }
}
