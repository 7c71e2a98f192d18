package jd.dd.waiter.ui.widget.toploadlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

/**
 * The message list of a chat screen. Pulling down while the list shows its first (oldest)
 * message asks the listener for earlier ones; a header shows the loading until
 * {@link #onRefreshComplete()}. Size changes (the keyboard opening) are passed on too.
 */
public class PullToTopLoadListView extends LinearLayout {

    public interface OnRefreshListener {
        /** Load the messages before the first one shown. */
        void onPullDownLoadMore();

        void onSizeChanged(ViewGroup viewGroup, int w, int h, int oldw, int oldh);
    }

    private final RecyclerView mListView;
    private final View mHeader;
    private final int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;
    private boolean mCanPullToRefresh = true;
    private boolean mIsRefreshing;
    private float mDownY;
    /**
     * Set when the user touches the list; the screen clears it after loading earlier messages by
     * itself, so one touch loads at most once that way.
     */
    public boolean mOnTouchToNextLoad;

    public PullToTopLoadListView(Context context) {
        this(context, null);
    }

    public PullToTopLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = LayoutInflater.from(context).inflate(R.layout.dd_layout_chatting_refresh_header, this, false);
        mHeader.setVisibility(GONE);
        addView(mHeader);
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public RecyclerView getListView() {
        return mListView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** False while there is nothing earlier to load. */
    public void setCanPullToRefresh(boolean canPullToRefresh) {
        mCanPullToRefresh = canPullToRefresh;
    }

    public boolean getIsRefreshing() {
        return mIsRefreshing;
    }

    public void onRefreshComplete() {
        mIsRefreshing = false;
        mHeader.setVisibility(GONE);
        mHeader.findViewById(R.id.dd_refresh_circle_iv).setVisibility(GONE);
    }

    private void showHeader() {
        mHeader.setVisibility(VISIBLE);
        mHeader.findViewById(R.id.dd_refresh_circle_iv).setVisibility(VISIBLE);
    }

    /** Shows the loading header, then runs load (which ends with onRefreshComplete). */
    public void autoPullDownAnim(Runnable load) {
        mIsRefreshing = true;
        showHeader();
        post(load);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mOnTouchToNextLoad = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag down at the top of the list starts loading; the list keeps the touch.
                if (ev.getY() - mDownY > mTouchSlop && !mListView.canScrollVertically(-1)) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startRefresh() {
        if (!mCanPullToRefresh || mIsRefreshing || mOnRefreshListener == null) {
            return;
        }
        mIsRefreshing = true;
        showHeader();
        mOnRefreshListener.onPullDownLoadMore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }
}
