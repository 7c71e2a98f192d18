// Stand-in for SmartRefreshLayout (in the IM library's copy, lorvivia): a layout around one content view that, pulled
// down past its header's height while the content is at its top, refreshes (calls its OnRefreshListener and keeps the
// header showing until finishRefresh), and pulled up past its footer's height at the content's end loads more.
package lorvivia.smart.refresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import lorvivia.smart.refresh.layout.a.c;
import lorvivia.smart.refresh.layout.a.d;
import lorvivia.smart.refresh.layout.a.f;
import lorvivia.smart.refresh.layout.b.e;
import lorvivia.smart.refresh.layout.b.g;
import lorvivia.smart.refresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends ViewGroup implements f {

    private static final float DRAG_RATE = 0.5f;

    private d mHeader;
    private c mFooter;
    private View mContent;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private g mRefreshListener;
    private e mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final lorvivia.smart.refresh.layout.a.e mKernel = () -> SmartRefreshLayout.this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                mContent = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && (mHeader == null || child != mHeader.getView())
                && (mFooter == null || child != mFooter.getView())) {
            mContent = child;
        }
    }

    // ---- settings ----

    @Override
    public f a(d header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.a(mKernel, mHeaderHeight, mHeaderHeight * 2);
        return this;
    }

    @Override
    public f a(c footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.a(mKernel, mFooterHeight, mFooterHeight * 2);
        return this;
    }

    @Override
    public f d(float heightDp) {
        mHeaderHeight = dp(heightDp);
        if (mHeader != null) {
            mHeader.a(mKernel, mHeaderHeight, mHeaderHeight * 2);
        }
        requestLayout();
        return this;
    }

    @Override
    public f e(float heightDp) {
        mFooterHeight = dp(heightDp);
        if (mFooter != null) {
            mFooter.a(mKernel, mFooterHeight, mFooterHeight * 2);
        }
        requestLayout();
        return this;
    }

    @Override
    public f b(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public f d(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public f c(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public f a(g listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public f a(e listener) {
        mLoadMoreListener = listener;
        return this;
    }

    // ---- refresh and load more ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.a(this, old, state);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (spinner >= 0 && mHeader != null) {
            mHeader.getView().setTranslationY(spinner);
            mHeader.a(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight * 2);
        }
        if (spinner <= 0 && mFooter != null) {
            mFooter.getView().setTranslationY(spinner);
            mFooter.a(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, mFooterHeight * 2);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(mHeaderHeight, false);
        if (mHeader != null) {
            mHeader.a(this, mHeaderHeight, mHeaderHeight * 2);
            mHeader.b(this, mHeaderHeight, mHeaderHeight * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-mFooterHeight, false);
        if (mFooter != null) {
            mFooter.a(this, mFooterHeight, mFooterHeight * 2);
            mFooter.b(this, mFooterHeight, mFooterHeight * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Starts a refresh as if the user had pulled down, when refreshing is enabled and nothing runs. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public f b() {
        return g(true);
    }

    @Override
    public f g(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mHeader != null ? mHeader.a(this, success) : 0;
        mHandler.postDelayed(this::reset, Math.max(delay, 0));
        return this;
    }

    /** Ends a load-more; the footer tells how long it shows its result. */
    public f finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        int delay = mFooter != null ? mFooter.a(this, success) : 0;
        mHandler.postDelayed(this::reset, Math.max(delay, 0));
        return this;
    }

    private void reset() {
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    boolean down = dy > 0 && mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1));
                    boolean up = dy < 0 && mEnableLoadMore && (mContent == null || !mContent.canScrollVertically(1));
                    mDragging = down || up;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int spinner = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (spinner > 0 && mEnableRefresh) {
                    setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(spinner, true);
                } else if (spinner < 0 && mEnableLoadMore) {
                    setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(spinner, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad
                        || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.ReleaseToLoad) {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight;
            if (child == mContent) {
                childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (mHeader != null && child == mHeader.getView()) {
                childHeight = MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY);
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                child.layout(0, 0, width, height);
            } else if (mHeader != null && child == mHeader.getView()) {
                child.layout(0, -mHeaderHeight, width, 0);
            } else {
                child.layout(0, height, width, height + mFooterHeight);
            }
        }
    }
}
