package com.jd.jm.react.uimanager.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 滚轮控件: a vertical list of texts that scrolls by drag and fling, snaps to the
 * nearest item and reports the selected item to its listener.
 */
public class WheelView2 extends View {

    final WheelHandler handler = new WheelHandler(this);
    final List<String> items = new ArrayList<>();
    OnItemSelectListener listener;
    /** Pixel offset of the scroll from the first item. */
    int scrollOffset;
    boolean loop;
    /** Text size of an item in pixels. */
    int itemSize = 40;
    /** Row height as a multiple of the text size. */
    float itemSpacingRatio = 2.0F;
    /** The selected item sits this many rows below the top. */
    int visibleOffset = 2;
    /** Item selected before the current scroll started. */
    int initPosition;

    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Timer timer;
    private float lastY;

    public WheelView2(Context context) {
        this(context, null);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.BLACK);
    }

    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        scrollOffset = 0;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setTextSize(int size) {
        this.itemSize = size;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Selects an item without scrolling animation. */
    public void setSelectedItem(int position) {
        initPosition = position;
        scrollOffset = 0;
        invalidate();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    public int getSelectedItem() {
        return getCurrentItem(this);
    }

    private float itemHeight() {
        return itemSize * itemSpacingRatio;
    }

    /** The item at the selection row for the current offset, wrapped when looping. */
    static int getCurrentItem(WheelView2 view) {
        int size = view.items.size();
        if (size == 0) {
            return 0;
        }
        int position = view.initPosition + Math.round(view.scrollOffset / view.itemHeight());
        if (view.loop) {
            position = ((position % size) + size) % size;
        } else {
            position = Math.max(0, Math.min(size - 1, position));
        }
        return position;
    }

    static void startSnap(WheelView2 view) {
        view.stopScroll();
        view.schedule(new SnapTask(view, view.scrollOffset));
    }

    void startFling(float velocityY) {
        stopScroll();
        schedule(new FlingTask(this, velocityY));
    }

    void stopScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void schedule(TimerTask task) {
        timer = new Timer();
        timer.schedule(task, 0L, 10L);
    }

    /** Called on the main thread once a scroll has come to rest. */
    void onScrollFinished() {
        if (listener != null) {
            postDelayed(new ItemSelectRunnable(this), 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollOffset += (int) (lastY - event.getRawY());
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startSnap(this);
                    break;
                default:
                    break;
            }
        }
        lastY = event.getRawY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        float rowHeight = itemHeight();
        textPaint.setTextSize(itemSize);
        selectedPaint.setTextSize(itemSize);
        int current = getCurrentItem(this);
        float shift = scrollOffset - Math.round(scrollOffset / rowHeight) * rowHeight;
        for (int row = -visibleOffset - 1; row <= visibleOffset + 1; row++) {
            int index = current + row;
            if (loop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = (visibleOffset + row + 0.5F) * rowHeight - shift + itemSize / 3F;
            Paint paint = row == 0 ? selectedPaint : textPaint;
            String text = items.get(index);
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2F, y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (visibleOffset * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
