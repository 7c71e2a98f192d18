package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows ({@link DDSwipeItemLayout}) open an action menu when swiped.
 */
public class DDSwipeListView extends ListView {

    /** A header view of the list, which takes no part in swiping. */
    public interface HeaderView {
    }

    public DDSwipeListView(Context context) {
        super(context);
    }

    public DDSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True while a row's menu is open. */
    public boolean isOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DDSwipeItemLayout && ((DDSwipeItemLayout) child).isOpen()) {
                return true;
            }
        }
        return false;
    }

    public void closeAllItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DDSwipeItemLayout) {
                ((DDSwipeItemLayout) child).close();
            }
        }
    }
}
