/*
 * Lets horizontal swipes reach child views through a SwipeRefreshLayout. It records the touch-down
 * point. On the first move that is more horizontal than vertical, it stops intercepting for the
 * rest of that gesture, and every other case is left to the parent's logic.
 */
package com.melredor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

	private float downY;
	private float downX;
	private boolean isDragging;

	public MySwipeRefreshLayout(Context context) {
		super(context);
	}

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float moveY;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				downX = event.getX();
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Once a gesture is judged horizontal, every later move returns false, so the
				// pull-to-refresh never starts partway through the swipe. The flag resets on DOWN,
				// UP or CANCEL.
				if (isDragging) {
					return false;
				}
				moveY = event.getY();
				float moveX = event.getX();
				// Example: down at (100, 200) and a move to (130, 210) give xDiff 30 and yDiff 10,
				// so the gesture is marked horizontal. A move to (100, 240) gives xDiff 0 and
				// falls through to the parent.
				float xDiff = Math.abs(moveX - downX);
				float yDiff = Math.abs(moveY - downY);
				// 横向滑动时不拦截，交给子控件处理
				if (xDiff > 0 && xDiff > yDiff) {
					isDragging = true;
					return false;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isDragging = false;
				break;
		}

		return super.onInterceptTouchEvent(event);
	}
}
