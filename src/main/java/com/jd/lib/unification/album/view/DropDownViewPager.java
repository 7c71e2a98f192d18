/*
 * ViewPager that forwards its page events to a listener and adds a drag-down gesture.
 * onInterceptTouchEvent takes over a mainly downward move once the listener allows it.
 * onTouchEvent then moves and shrinks the listener's current view, and on release either asks the
 * listener to close or animates the view back. finishWithAnimation offers the same close without a
 * drag. The listener supplies the current view and its id, so without a listener no drag starts
 * and nothing moves.
 */
package com.jd.lib.unification.album.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose current page can be dragged down to close the preview. Page events and the
 * drag are reported to a {@link DropViewPagerListener}.
 */
public class DropDownViewPager extends ViewPager {

    /**
     * Part of the view height a drag must pass to close the page.
     */
    private static final float RELEASE_FRACTION = 0.2f;
    private static final long EXIT_DURATION = 200L;

    private DropViewPagerListener listener;
    /**
     * Distance a finger must move before the drag counts, taken from the platform's scaled touch
     * slop.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True from the intercepted downward move until the pointer goes up or is cancelled; while
     * true, onTouchEvent handles the drag instead of paging.
     */
    private boolean dragging;

    public DropDownViewPager(Context context) {
        this(context, null);
    }

    public DropDownViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setDropViewPagerListener(DropViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the dragged view itself moves.
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                float dx = Math.abs(ev.getRawX() - downX);
                // Takes over only a move that is more downward than sideways and past the slop,
                // and only when the listener agrees; upward or mostly horizontal moves stay with
                // the pager.
                if (dy > touchSlop && dy > dx && listener != null && listener.canDropDown()) {
                    dragging = true;
                    listener.onDropDownStart(isCurrentVideo());
                    // Returning true takes the rest of the gesture from the children and sends it
                    // to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        View current = currentView();
        // Only downward distance from the first touch counts, so dragging above the start leaves
        // the view in place.
        float dy = Math.max(0f, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.setTranslationY(dy);
                    // Shrinks in step with the drag: dy 400 in a 2000-high pager gives 0.8, and
                    // from half the height on the scale stays at 0.5; max(1, height) avoids
                    // dividing by zero.
                    float scale = 1f - Math.min(0.5f, dy / Math.max(1, getHeight()));
                    current.setScaleX(scale);
                    current.setScaleY(scale);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The drag must pass a fifth of the height: in a 2000-high pager, 401 closes with
                // type "2" and 400 springs back.
                if (dy > getHeight() * RELEASE_FRACTION) {
                    if (listener != null) {
                        listener.onDropDownRelease("2", false);
                    }
                } else {
                    if (current != null) {
                        current.animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(EXIT_DURATION).start();
                    }
                    if (listener != null) {
                        listener.onDropDownRecovered(isCurrentVideo());
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Closes the preview: the current page fades out, then the listener is told to finish.
     *
     * @param disappearTouchType what closed it ("1" back button, "4" back key)
     */
    public void finishWithAnimation(final String disappearTouchType) {
        final View current = currentView();
        // Without a listener nothing happens, not even closing; without a current view the close
        // is reported at once with no animation.
        if (listener == null) {
            return;
        }
        if (current == null) {
            listener.onDropDownRelease(disappearTouchType, false);
            return;
        }
        current.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(EXIT_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the 200 ms fade, so the listener finishes only once the view
                        // has vanished.
                        listener.onDropDownRelease(disappearTouchType, true);
                    }
                }).start();
    }

    private View currentView() {
        return listener == null ? null : listener.getCurrentView();
    }

    private boolean isCurrentVideo() {
        String id = listener == null ? null : listener.getUniqueIdentifier();
        // The id prefix decides the video flag; a null id or any other prefix counts as a picture.
        return id != null && id.startsWith("video:");
    }

    /**
     * Page events and the drag-down of a {@link DropDownViewPager}.
     */
    public interface DropViewPagerListener {

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * @return whether the current page may be dragged down now
         */
        boolean canDropDown();

        void onDropDownStart(boolean isVideo);

        void onDropDownRecovered(boolean isVideo);

        /**
         * The page is to close.
         *
         * @param animate whether the pager already played an exit animation
         */
        void onDropDownRelease(String disappearTuchType, boolean animate);

        Intent getIntent();

        /**
         * @return an id of the current item ("video:" or "image:" then its path)
         */
        @Nullable
        String getUniqueIdentifier();

        @Nullable
        View getCurrentView();
    }
}
