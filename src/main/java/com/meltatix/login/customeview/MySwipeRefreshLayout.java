/*
 * Subclass of SwipeRefreshLayout that adds no behaviour. Both constructors pass straight to the
 * parent, and the attrs one lets layout XML inflate it.
 */
package com.meltatix.login.customeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the login device list.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
