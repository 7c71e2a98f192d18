/*
 * Lays a row out as content filling its width with a menu placed just past the right edge, and
 * reveals the menu by scrolling the row: scrollX runs from 0 (closed) to the menu width (open).
 * OnSwipeItemTouchListener, added to a RecyclerView, drives this. On a down event it picks the row
 * under the finger and closes any other open row; it then takes over a clearly horizontal drag,
 * slides the row with the finger and on release snaps it open or shut.
 */
package com.jd.jmworkstation.jmview.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and second child an action menu on its right,
 * revealed by swiping the row to the left ({@link OnSwipeItemTouchListener} on the list).
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View menu() {
        // The menu is the second child; a third or later child is measured but never laid out.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Width of the action menu: how far the row can slide.
     */
    public int getMenuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Slides the row back closed.
     */
    public void resetStatus() {
        scrollTo(0, 0);
    }

    void slideTo(int x) {
        // Clamps to the range 0 to menu width: with a 200 px menu, 250 scrolls to 200 and -30 to
        // 0, so the row never slides right or past the menu.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // The content child is forced to the row's full width, while the menu keeps the width
            // its layout params ask for.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        View menu = menu();
        if (menu != null) {
            // Starting the menu at x = width keeps it off screen until the row scrolls left by up
            // to its width.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    /**
     * Lets the rows of a RecyclerView be swiped open; opening one closes the others, and a tap
     * elsewhere closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout target;
        private SwipeItemLayout open;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching a different row, or empty space where target is null, closes the
                    // open row; touching the open row itself leaves it open.
                    if (open != null && open != target) {
                        open.resetStatus();
                        open = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    startScroll = target == null ? 0 : target.getScrollX();
                    dragging = false;
                    // Returning false lets the RecyclerView and its rows still receive the down
                    // event, so taps keep working.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only past the touch slop and when more horizontal than
                    // vertical, leaving vertical movement to the list's own scrolling.
                    if (target != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (target == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left makes dx negative and the scroll larger: from
                    // startScroll 0, a move of -120 px slides to 120.
                    target.slideTo(startScroll - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps to the nearer end: with a 200 px menu, a release at 120 opens to 200,
                    // while a release at 80 or exactly 100 closes to 0.
                    boolean openIt = target.getScrollX() > target.getMenuWidth() / 2;
                    target.slideTo(openIt ? target.getMenuWidth() : 0);
                    open = openIt ? target : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
