/*
 * SwipeRefreshLayout that stops intercepting a gesture once the finger has moved more sideways
 * than vertically, so horizontally scrolling children keep the touch. In all other cases the
 * normal pull-to-refresh interception applies.
 */
package com.jd.jm.workbench.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX, startY;
    private final int placeholder;
    private boolean intercepting;


    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // Every gesture starts undecided, and its start point is kept for the MOVE
                // comparison.
                intercepting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture judged horizontal stays unintercepted until the next DOWN, UP or
                // CANCEL, even if it later turns vertical.
                if (intercepting) {
                    return false;
                }

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);//左右的距离
                float distanceY = Math.abs(endY - startY);//上下的距离

                // A move from (0,0) to (30,10) gives 30 > 10, so it counts as horizontal. Ties go
                // to the parent logic.
                if (distanceX > 0 && distanceX > distanceY) {
                    //手指左右滑动时，不拦截事件
                    intercepting = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
