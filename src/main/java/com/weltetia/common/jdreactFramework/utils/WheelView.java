/*
 * Wheel picker view that draws a vertical list of strings, treats whichever item overlaps the
 * centre band between two lines as selected, and reports selection through OnSelectListener. Each
 * WheelItem keeps a committed offsetY plus a transient scrollDelta; touch moves set scrollDelta,
 * while finishScroll, smoothScrollTo and applyOffset fold deltas into offsetY. Flings and smooth
 * scrolls run on background threads that change items under the view's monitor and send redraw
 * messages to redrawHandler, which invalidates on the looper thread the view was built on. The
 * constructor builds from an empty list, so setData must be called before anything appears.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jdreactFramework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 */
public class WheelView extends View {

	// 用户拖动的标志
	private boolean scrolling = false;
	// 数据集合
	private ArrayList<WheelItem> items = new ArrayList<WheelItem>();
	/**
	 * Source strings; rebuildItems turns each into a WheelItem stacked unitHeight apart.
	 */
	private List<String> data =new ArrayList<>();
	/**
	 * Set in onMeasure and used to centre text and span lines and masks, so it is 0 until the
	 * first measure.
	 */
	private float viewWidth;
	// VIEW的总高度
	private float totalHeight;
	// 手指按下时的Y坐标
	private int downY;
	// 点下去的时间
	private long downTime = 0;
	// 快速滑动时间
	private long flingDuration = 200;
	// 触发快速滑动的最小距离
	private int touchSlop = 100;
	// 选择监听
	private OnSelectListener listener;
	// 中间线的画笔
	private Paint linePaint;
	// 中间线的颜色
	private int lineColor = 0xFF000000;
	// 中间线的高度
	private float lineHeight = 2;
	// 未选中的文字大小
	private float normalTextSize = 14;
	// 选中的文字大小
	private float selectedTextSize = 22;
	// item的高度
	private int unitHeight = 50;
	// 可以看到的item数量
	private int itemCount = 7;
	// 未选中的字体颜色
	private int normalTextColor = 0xFF000000;
	// 选中的字体颜色
	private int selectedTextColor = 0xFFFF0000;
	// mask的高度
	private float maskHeight = 48;
	// 控件是否可用，默认可用
	private boolean enabled = true;
	// 没有选中项时是否需要回到最近的一项
	private boolean noEmpty = true;
	// 是否在重新设置数据集合，此时不绘制item
	private boolean suppressDraw = false;

	/**
	 * 用于在主线程重绘控件的handler
	 */
	@SuppressLint("HandlerLeak")
	Handler redrawHandler = new Handler() {
		// Only what == 1 triggers a redraw; worker threads post here because invalidate must run
		// on the UI thread.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				invalidate();
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before rebuildItems so that the styled unitHeight is used, although
		// data is still empty at this point.
		readAttributes(context, attrs);
		rebuildItems();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.JDReactWheelView);
		// Each attribute falls back to the field's current default when absent; dimensions arrive
		// in pixels and unitHeight is truncated to int.
		unitHeight = (int) typedArray.getDimension(
				R.styleable.JDReactWheelView_jdreact_unitHeight, unitHeight);
		itemCount = typedArray.getInt(
				R.styleable.JDReactWheelView_jdreact_itemNumber, itemCount);
		normalTextSize = typedArray.getDimension(
				R.styleable.JDReactWheelView_jdreact_normalTextSize, normalTextSize);
		selectedTextSize = typedArray.getDimension(
				R.styleable.JDReactWheelView_jdreact_selectedTextSize, selectedTextSize);
		normalTextColor = typedArray.getColor(
				R.styleable.JDReactWheelView_jdreact_normalTextColor, normalTextColor);
		selectedTextColor = typedArray.getColor(
				R.styleable.JDReactWheelView_jdreact_selectedTextColor,
				selectedTextColor);
		lineColor = typedArray.getColor(R.styleable.JDReactWheelView_jdreact_lineColor,
				lineColor);
		lineHeight = typedArray.getDimension(
				R.styleable.JDReactWheelView_jdreact_lineHeight, lineHeight);
		maskHeight = typedArray.getDimension(
				R.styleable.JDReactWheelView_jdreact_maskHeight, maskHeight);
		noEmpty = typedArray.getBoolean(
				R.styleable.JDReactWheelView_jdreact_noEmpty, true);
		enabled = typedArray.getBoolean(
				R.styleable.JDReactWheelView_jdreact_isEnable, true);
		typedArray.recycle();
		// Fixed once from the styled values, e.g. 50 * 7 = 350 with the defaults; all band and
		// visibility geometry derives from it.
		totalHeight = unitHeight * itemCount;
	}

	/**
	 * Runs under the view's monitor, like drawItems and the scroll methods, and lays items out
	 * from 0, so item i sits at i * unitHeight (index 3 at 150) and any scroll position is
	 * discarded.
	 */
	private synchronized void rebuildItems() {
		suppressDraw = true;
		items.clear();
		for (int i = 0; i < data.size(); i++) {
			WheelItem item = new WheelItem();
			item.index = i;
			item.text = data.get(i);
			item.leftOffset = 0;
			item.offsetY = i * unitHeight;
			items.add(item);
		}
		suppressDraw = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		if (viewWidth != 0) {
			// When a width is known, the height is forced to itemCount rows regardless of the
			// height spec.
			setMeasuredDimension(this.getMeasuredWidth(), itemCount * unitHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Lines are drawn first and masks last, so the masks paint over text near the top and
		// bottom edges.
		drawLines(canvas);
		drawItems(canvas);
		drawMasks(canvas);
	}

	private void drawLines(Canvas canvas) {
		// Created on the first draw and reused, capturing lineColor and lineHeight at that moment.
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(lineHeight);
		}
		// The two lines bound the centre row, inset by lineHeight: with totalHeight 350,
		// unitHeight 50 and lineHeight 2 they sit at y = 152 and y = 198.
		canvas.drawLine(0, totalHeight / 2 - unitHeight / 2 + lineHeight,
				viewWidth, totalHeight / 2 - unitHeight / 2 + lineHeight,
				linePaint);
		canvas.drawLine(0, totalHeight / 2 + unitHeight / 2 - lineHeight,
				viewWidth, totalHeight / 2 + unitHeight / 2 - lineHeight,
				linePaint);
	}

	private synchronized void drawItems(Canvas canvas) {
		if (suppressDraw) {
			return;
		}
		// An exception ends this pass over items quietly, so later items are not drawn in that
		// frame, but onDraw does not fail.
		try {
			for (WheelItem item : items) {
				item.draw(canvas, getMeasuredWidth());
			}
		} catch (Exception ignore) {
		}

	}

	private void drawMasks(Canvas canvas) {
		// A new shader and paint are allocated for each band on every frame, covering maskHeight
		// at the top and bottom.
		Shader topShader = new LinearGradient(0, 0, 0, maskHeight, 0xF2F2F2,
				0xF2F2F2, Shader.TileMode.MIRROR);
		Paint topPaint = new Paint();
		topPaint.setShader(topShader);
		canvas.drawRect(0, 0, viewWidth, maskHeight, topPaint);
		Shader bottomShader = new LinearGradient(0, totalHeight - maskHeight, 0,
				totalHeight, 0xF2F2F2, 0xF2F2F2, Shader.TileMode.MIRROR);
		Paint bottomPaint = new Paint();
		bottomPaint.setShader(bottomShader);
		canvas.drawRect(0, totalHeight - maskHeight, viewWidth, totalHeight,
				bottomPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A disabled view still consumes every touch, so nothing beneath it receives the gesture.
		if (!enabled)
			return true;

		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scrolling = true;
			// All later deltas are measured from this point, not from the previous move event.
			downY = (int) event.getY();
			downTime = System.currentTimeMillis();
			break;

		case MotionEvent.ACTION_UP:

			// A fling needs release within flingDuration (200 ms) and travel above touchSlop (100
			// px): 150 px in 120 ms flings, while 150 px in 300 ms just settles.
			int delta = Math.abs(y - downY);

			// 如果按下到抬起的时间比较短，且手指移动过快，就触发Fling操作
			if ((System.currentTimeMillis() - downTime) < flingDuration
					&& delta > touchSlop) {
				startFling(y - downY);
			} else {
				// 就算不形成Fling，也需要回退到最近的一个Item的位置上
				finishScroll(y - downY);
				// If the drag left no item in the centre band, for example after overshooting an
				// end of the list, this pulls the nearest end item back.
				snapToSelected();
				scrolling = false;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			finishScroll(y - downY);
			snapToSelected();
			scrolling = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// Each move replaces scrollDelta with the total offset since ACTION_DOWN, so items
			// follow the finger without accumulating error.
			moveItems(y - downY);
			// 在滑动过程中回调中间位置的项目
			notifyScrolling();
			break;
		}
		return true;
	}

	/**
	 * The fling distance is fixed, not derived from speed: a worker thread steps 10 px every 5 ms
	 * up to unitHeight * 5 (250 px by default) in the drag's direction.
	 */
	private synchronized void startFling(final int movedY) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				int i;
				for (i = 0; i < unitHeight * 5; i += 10) {
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						Log.e("WheelView",e.toString());
					}
					// shiftItems replaces scrollDelta, so each step sets the full offset from the
					// committed positions rather than adding to it.
					shiftItems(movedY > 0 ? i : i * -1);
				}

				// The last applied step, ±240 by default, is committed on the UI thread so that
				// finishScroll's fold matches what is drawn.
				final int last = movedY > 0 ? i - 10 : i * -1 + 10;
				redrawHandler.post(new Runnable() {
					@Override
					public void run() {
						finishScroll(last);
						snapToSelected();
					}
				});
			}

		}).start();
	}

	/**
	 * 如果当前没有选中的Item，就选中最近的一个
	 */
	private synchronized void snapToSelected() {
		// Does nothing when noEmpty is false or when there are no items.
		if (!noEmpty || items.isEmpty())
			return;
		boolean isSelectSomething = false;
		for (WheelItem item : items) {
			if (item.isSelected()) {
				isSelectSomething = true;
				break;
			}
		}
		if (!isSelectSomething) {

			// A negative distance means the first item sits below the band after dragging past the
			// top, e.g. top 200 gives d = -50 and shifts it up; otherwise the last item is pulled
			// down into the band.
			int d = (int) items.get(0).getCenterDistance();
			if (d < 0) {
				applyOffset(d);
			} else {
				d = (int) items.get(items.size() - 1).getCenterDistance();
				applyOffset(d);
			}

			// select something
			for (WheelItem item : items) {
				if (item.isSelected()) {
					if (listener != null)
						listener.onSelected(item.index, item.text);
					break;
				}
			}
		}
	}

	/**
	 * onSelected fires when a scroll settles or snaps; onScrolled fires during drags for each item
	 * currently in the band.
	 */
	public interface OnSelectListener {
		void onSelected(int selectedIndex, String selectedText);

		void onScrolled(int topIndex, String topText);
	}

	/**
	 * 用户手指滑动时，根据与Y坐标的差值，设置好各个item对象的偏移量，然后刷新控件
	 * 
	 * @param deltaY
	 *            手指滑动距离
	 */
	private synchronized void moveItems(int deltaY) {
		for (WheelItem item : items) {
			item.setScrollDelta(deltaY);
		}
		// Runs on the UI thread from onTouchEvent, so it can invalidate directly, unlike
		// shiftItems.
		invalidate();
	}

	/**
	 * 设置各个item的偏移量，然后通过handler刷新控件
	 * 
	 * @param deltaY
	 *            滑动距离
	 */
	private synchronized void shiftItems(int deltaY) {
		for (WheelItem item : items) {
			item.setScrollDelta(deltaY);
		}
		// Runs on the fling thread, so the redraw goes through redrawHandler.
		Message m = new Message();
		m.what = 1;
		redrawHandler.sendMessage(m);
	}

	// 识别出结束滑动事件后，处理回退和设置selectedIndex
	private synchronized void finishScroll(int deltaY) {
		// x is the centre distance of the first selected item, searched from the top when dragged
		// down and from the bottom otherwise, measured while scrollDelta is still live; e.g. top
		// 170 gives x = -20.
		int x = 0;
		if (deltaY > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isSelected()) {
					// 如果是下拉到选中效果，那么就需要滑动到中间线
					x = (int) items.get(i).getCenterDistance();
					if (listener != null)
						listener.onSelected(items.get(i).index, items.get(i).text);
					break;
				}
			}
		} else {
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).isSelected()) {
					// 如果是下拉到选中效果，那么就需要滑动到中间线
					x = (int) items.get(i).getCenterDistance();
					if (listener != null)
						listener.onSelected(items.get(i).index, items.get(i).text);
					break;
				}
			}
		}
		// Folding deltaY into offsetY clears scrollDelta without moving anything on screen,
		// because deltaY equals the scrollDelta last set by the drag or fling.
		for (WheelItem item : items) {
			item.applyScrollDelta(deltaY + 0);
		}
		smoothScrollTo(x);
		Message m = new Message();
		m.what = 1;
		redrawHandler.sendMessage(m);
	}

	private synchronized void smoothScrollTo(final int delta) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Moves one pixel per 2 ms toward the target, taking the monitor for each step so
				// drawing sees consistent offsets; e.g. delta -20 gives 19 one-pixel steps here,
				// then a final -1.
				int j = (delta > 0) ? delta : delta * -1;
				int m = (delta > 0) ? 1 : -1;
				for (; j > 1; j--) {

					synchronized (WheelView.this) {
						for (WheelItem item : items) {
							item.applyScrollDelta(1 * m);
						}
					}
					Message msg = new Message();
					msg.what = 1;
					redrawHandler.sendMessage(msg);
					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						Log.e("WheelView",e.toString());
					}
				}

				synchronized (WheelView.this) {
					for (WheelItem item : items) {
						// Applies the remaining 0 or 1 pixel; for delta 0 the loop is skipped and
						// nothing moves.
						item.applyScrollDelta(j * m);
					}
				}

				Message msg = new Message();
				msg.what = 1;
				redrawHandler.sendMessage(msg);
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					Log.e("WheelView",e.toString());
				}

				// select something
				synchronized (WheelView.this) {
					for (WheelItem item : items) {
						if (item.isSelected()) {
							if (listener != null) {
								// Copied into finals because the item may move again before the
								// posted runnable executes.
								final int selectedIndex = item.index;
								final String selectedText = item.text;
								redrawHandler.post(new Runnable() {
									@Override
									public void run() {
										if (listener != null)
											listener.onSelected(selectedIndex, selectedText);
									}
								});
							}
							break;
						}
					}
				}
			}

		}).start();
	}

	/**
	 * 所有item进行偏移量增加，然后重绘,与smoothScrollTo效果相同，不过不需要动画
	 * 
	 * @param delta
	 *            偏移量
	 */
	private synchronized void applyOffset(int delta) {
		for (WheelItem item : items) {
			item.applyScrollDelta(delta);
		}
		Message m = new Message();
		m.what = 1;
		// Redraws through the handler, so this works from the UI thread callers as well as posted
		// runnables.
		redrawHandler.sendMessage(m);
	}

	// 实时回调中间位置的项目
	private void notifyScrolling() {
		if (listener == null)
			return;

		// Every item in the band is reported, so one move can produce two onScrolled calls when
		// neighbours share it.
		for (WheelItem item : items) {
			if (item.isSelected()) {
				listener.onScrolled(item.index, item.text);
			}
		}
	}

	/**
	 * Per-row state whose drawn top is offsetY + scrollDelta: offsetY is the committed position,
	 * scrollDelta the uncommitted drag or fling offset.
	 */
	private class WheelItem {

		public int index = 0;

		public String text = "";

		public int leftOffset = 0;

		public int offsetY = 0;

		public int scrollDelta = 0;

		private TextPaint textPaint;

		private Rect textBounds;

		public WheelItem() {
		}

		public void draw(Canvas canvas, int measuredWidth) {

			// The paint and bounds are created on first draw and reused, one pair per item.
			if (textPaint == null) {
				textPaint = new TextPaint();
				textPaint.setAntiAlias(true);
			}

			if (textBounds == null) {
				textBounds = new Rect();
			}

			if (isSelected()) {
				textPaint.setColor(selectedTextColor);
				float distance = getCenterDistance();
				if (!(distance > 0)) {
					distance *= -1;
				}
				// 靠近中间的时候，选中的字放大显示
				float selectedItemSize = normalTextSize
						+ (selectedTextSize - normalTextSize)
						* (1 - distance / unitHeight);
				// Text size scales linearly with distance from the centred position, e.g. 14 + (22
				// - 14) * (1 - 25/50) = 18 halfway out.
				textPaint.setTextSize(selectedItemSize);
			} else {
				textPaint.setColor(normalTextColor);
				textPaint.setTextSize(normalTextSize);
			}

			// The ellipsized string is a local copy, so the stored text stays whole.
			String text = (String) TextUtils.ellipsize(this.text, textPaint, measuredWidth, TextUtils.TruncateAt.END);
			// Bounds are measured before the visibility check because isVisible reads
			// textBounds.height().
			textPaint.getTextBounds(text, 0, text.length(), textBounds);

			if (!isVisible()) {
				return;
			}
			// The baseline sits at the row top plus (unitHeight + textHeight) / 2, e.g. top 150,
			// unitHeight 50, text 16 gives 183; the text is centred horizontally on viewWidth.
			canvas.drawText(text,
					leftOffset + viewWidth / 2 - (textBounds.width() >> 1),
					offsetY + scrollDelta
							+ ((unitHeight + textBounds.height()) >> 1),
					textPaint);
		}

		public boolean isVisible() {
			// Skips items whose top is below the view or whose baseline is above it; textBounds
			// must already be filled by draw.
			return !(offsetY + scrollDelta > totalHeight)
					&& !(offsetY + scrollDelta
							+ ((unitHeight + textBounds.height()) >> 1) < 0);
		}

		public void setScrollDelta(int deltaY) {
			// Replaces rather than adds, so callers pass the total offset since the gesture or
			// fling began.
			scrollDelta = deltaY;
		}

		/**
		 * 清除当前的滑动偏移量，并把偏移量累加到item的位置上
		 * 
		 * @param delta
		 *            偏移量
		 */
		public void applyScrollDelta(int delta) {
			scrollDelta = 0;
			offsetY += delta;
		}

		public boolean isSelected() {
			// Selected if the top lies in the band, the bottom lies in the band, or the item spans
			// the band; with band [152, 198] an item with top 120 matches through its bottom at
			// 170, and two neighbours can match at once.
			if (offsetY + scrollDelta >= totalHeight / 2 - (unitHeight >> 1)
					+ lineHeight
					&& offsetY + scrollDelta <= totalHeight / 2
							+ (unitHeight >> 1) - lineHeight) {
				return true;
			} else if (offsetY + scrollDelta + unitHeight >= totalHeight / 2
					- (unitHeight >> 1) + lineHeight
					&& offsetY + scrollDelta + unitHeight <= totalHeight / 2
							+ (unitHeight >> 1) - lineHeight) {
				return true;
			} else if (offsetY + scrollDelta <= totalHeight / 2
					- (unitHeight >> 1) + lineHeight
					&& offsetY + scrollDelta + unitHeight >= totalHeight / 2
							+ (unitHeight >> 1) - lineHeight) {
				return true;
			}
			return false;
		}

		public float getCenterDistance() {
			// Positive when the item is above the centred position; applying this value as an
			// offset centres it, e.g. 175 - 25 - 170 = -20.
			return totalHeight / 2 - (unitHeight >> 1)
					- (offsetY + scrollDelta);
		}
	}

	public void setData(List<String> data) {
		// The list is kept by reference, and a redraw is requested here.
		this.data = data;
		// Items restart at the top, so with the default 7 rows and at least 4 items, index 3 fills
		// the band until setDefault moves it.
		rebuildItems();
		invalidate();
	}

	/**
	 * Set the selected color
	 *
	 * @param selectedColor
	 *            the color to set
	 */
	public void setSelectedColor(int selectedColor) {
		// Applies on the next redraw; no invalidate is requested here.
		this.selectedTextColor = selectedColor;
	}

	/**
	 * 获取当前选择项的下标
	 * 
	 * @return 选择值的下标，没有选中项时为-1
	 */
	public int getSelected() {
		// Returns the topmost match when two items share the band, or -1 when none does.
		for (WheelItem item : items) {
			if (item.isSelected()) {
				return item.index;
			}
		}
		return -1;
	}

	/**
	 * 获取当前选择的值
	 * @return 选中项的文字
	 */
	public String getSelectedText() {
		// The empty string doubles as the no-selection result.
		for (WheelItem item : items) {
			if (item.isSelected()) {
				return item.text;
			}
		}
		return "";
	}

	public void setEnable(boolean enable) {
		// In the shown code only onTouchEvent reads this, so setData and setDefault still move
		// items when disabled.
		enabled = enable;
	}

	/**
	 * 获取item的数量
	 *
	 * @return item 的数量
	 */
	public int getListSize (){
		if (items==null) {
			return 0;
		}
		return items.size();
	}

	/**
	 * 设置默认选中
	 *
	 * @param index 默认选中的item的索引值
	 */
	public void setDefault(int index) {
		// Only indexes past the end are filtered; a negative index reaches items.get, which
		// throws.
		if (index>items.size()-1) {
			return;
		}

		// For example, index 5 after setData sits at 250, so d = 150 - 250 = -100 and the list
		// moves up two rows; no onSelected is fired.
		int d = (int) items.get(index).getCenterDistance();
		applyOffset(d);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		// Null is accepted, since every callback site checks the listener before calling it.
		this.listener = listener;
	}
}
