/*
 * Pages live in BannerAdapter, and currentItem tracks the shown page. selectPage updates it after
 * programmatic jumps and after a scroll settles on a snapped page, and each update redraws the
 * dots and tells the ViewPager-style listener. The loop runnable moves one page every three
 * seconds and wraps to the first page, but it only starts once setLoopInterval(true) posts it. A
 * drag that starts and ends on the last page, or setCurrentItem past the end, calls the finish
 * listener.
 */
package com.jm.launchmodule.customview.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.launchmodule.customview.banner.listener.BannerItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of full-width pages on a horizontal RecyclerView that snaps page by page, with optional
 * indicator dots and automatic looping. Dragging past the last page asks the owner to finish.
 */
public class RecyclerVieBannerView extends FrameLayout {

    /**
     * Time each page stays before the banner moves on while looping.
     */
    private static final long LOOP_DELAY_MS = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout navigator;
    private BannerAdapter<?> adapter;
    private boolean loop = true;
    private boolean needNavigator = true;
    /**
     * Index of the page treated as shown. It goes back to 0 whenever new pages are set.
     */
    private int currentItem;
    /**
     * True while a drag that began on the last page is in progress. It is cleared whenever
     * scrolling comes to rest.
     */
    private boolean draggedAtEnd;
    private OnFinishRequestListener onFinishRequestListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            // With looping off or fewer than two pages the task stops rescheduling itself.
            // Example: with 4 pages on page 3, (3 + 1) % 4 = 0 wraps to the first page, so looping
            // never reaches the finish path in setCurrentItem.
            if (loop && count > 1) {
                setCurrentItem((currentItem + 1) % count);
                postDelayed(this, LOOP_DELAY_MS);
            }
        }
    };

    public RecyclerVieBannerView(Context context) {
        this(context, null);
    }

    public RecyclerVieBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper settles every drag or fling with exactly one page in place, which is
        // what lets onScrollState take the first completely visible item as the current page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(24);
        addView(navigator, params);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                onScrollState(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (pageChangeListener != null) {
                    // Unlike ViewPager, the offset fraction is always 0 and the pixel argument is
                    // this scroll step's dx, not the total offset. The position is the page
                    // selected before the scroll.
                    pageChangeListener.onPageScrolled(currentItem, 0f, dx);
                }
            }
        });
    }

    private void onScrollState(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // On the last page a further drag cannot move the list, so the scroll comes to rest on
            // that same page.
            draggedAtEnd = currentItem == getItemCount() - 1;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example with 3 pages: currentItem 2, the user drags left, nothing moves, and the
            // idle position 2 equals currentItem with draggedAtEnd true, so requestFinish runs.
            // Dragging back to page 1 selects page 1 instead.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION && position != currentItem) {
                selectPage(position);
            } else if (draggedAtEnd && currentItem == getItemCount() - 1) {
                requestFinish();
            }
            // Reset so that only the next drag decides whether a finish is requested.
            draggedAtEnd = false;
        }
        if (pageChangeListener != null) {
            // RecyclerView's state values 0, 1 and 2 match ViewPager's idle, dragging and
            // settling, so the listener can read them as ViewPager states.
            pageChangeListener.onPageScrollStateChanged(newState);
        }
    }

    public <T> void setAdapter(BannerItemListener<T> itemListener) {
        // The new adapter starts empty. Pages are supplied through getAdapter().setData.
        adapter = new BannerAdapter<>(itemListener);
        recyclerView.setAdapter(adapter);
    }

    public BannerAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * false stops the automatic move to the next page.
     */
    public void setLoopInterval(boolean loop) {
        this.loop = loop;
        // Removing first keeps at most one pending loop task, however often this is called.
        removeCallbacks(loopTask);
        if (loop) {
            postDelayed(loopTask, LOOP_DELAY_MS);
        }
    }

    public void setNeedNavigator(boolean needNavigator) {
        this.needNavigator = needNavigator;
        refreshNavigator();
    }

    public void setOnFinishRequestListener(OnFinishRequestListener listener) {
        this.onFinishRequestListener = listener;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Shows the page at position; moving on from the last page asks the owner to finish.
     */
    public void setCurrentItem(int position) {
        // Any position at or past the page count, including 0 when there are no pages, asks the
        // owner to finish instead of scrolling.
        if (position >= getItemCount()) {
            requestFinish();
            return;
        }
        // scrollToPosition jumps without animation and fires no idle state change, so the page
        // must be selected here directly.
        recyclerView.scrollToPosition(position);
        selectPage(position);
    }

    private void selectPage(int position) {
        currentItem = position;
        refreshNavigator();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    private void requestFinish() {
        if (onFinishRequestListener != null) {
            onFinishRequestListener.onFinishRequest(this);
        }
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void refreshNavigator() {
        // The dots are rebuilt from scratch: one 6dp square per page, the current one opaque white
        // and the rest half-transparent. Example with 3 pages on page 1: faint, solid, faint.
        navigator.removeAllViews();
        navigator.setVisibility(needNavigator ? VISIBLE : GONE);
        if (!needNavigator) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(i == currentItem ? 0xFFFFFFFF : 0x80FFFFFF);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            navigator.addView(dot, params);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding, e.g. 6dp at density 2.75 gives 16.5, which becomes
        // 17px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop is not reposted when the view is attached again, so setLoopInterval(true) must
        // be called again to resume it.
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    /**
     * Asked when the user moves on from the last page.
     */
    public interface OnFinishRequestListener {
        void onFinishRequest(RecyclerVieBannerView view);
    }

    /**
     * Holds the pages and inflates each with the item listener's layout.
     */
    public class BannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
        private final BannerItemListener<T> itemListener;
        private final List<T> data = new ArrayList<>();

        BannerAdapter(BannerItemListener<T> itemListener) {
            this.itemListener = itemListener;
        }

        @SuppressWarnings("unchecked")
        public void setData(List<?> pages) {
            data.clear();
            if (pages != null) {
                // The cast is unchecked, so a list of the wrong element type is only noticed
                // later, when convert uses an item.
                data.addAll((List<T>) pages);
            }
            notifyDataSetChanged();
            // currentItem and the dots go back to the first page after every new data set.
            currentItem = 0;
            refreshNavigator();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemListener.getLayoutResId(), parent, false);
            // The root is forced to fill the banner whatever the layout file says, so that each
            // snapped position shows exactly one page.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            itemListener.convert(holder, data.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns the listener's single view type, so all pages share one
            // layout.
            return itemListener.getViewType();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
