package com.jd.jmworkstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The bar under the selected tab title: {@link #moveTo(View)} places it under a title view (same
 * left edge and width).
 */
public class TabIndicator extends View {

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the bar under the view (a view laid out in the same parent coordinates as this bar).
     */
    public void moveTo(final View target) {
        if (target == null) {
            return;
        }
        if (target.getWidth() == 0) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    if (target.getWidth() > 0) {
                        moveTo(target);
                    }
                }
            });
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width != target.getWidth()) {
            lp.width = target.getWidth();
            setLayoutParams(lp);
        }
        animate().translationX(target.getLeft()).setDuration(200).start();
    }
}
