package jd.dd.waiter.v2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;
import jd.dd.waiter.v2.utils.contents.ContentsManager;

/**
 * The views of a v2 screen: on attach it reads the arguments and calls attach(); on view
 * creation it inflates {@link #getLayoutId()} into a frame that also holds the no-data and
 * loading views, then calls {@link #setBlankLayout()}, {@link #initView()} and
 * {@link #loadData()}. Kept apart from the presenter's type so that screens without one see
 * these members with their own types.
 */
public abstract class AbstractViewFragment extends Fragment implements IView {
    protected String TAG = getClass().getSimpleName();
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View mRootView;
    /** The screen's own layout (getLayoutId()), inside mRootView. */
    protected View mContentLayout;
    /** Shown by showBlankLayout; its parent is the frame around the screen's own layout. */
    protected FrameLayout mNoDataLayout;
    /** Shown by showLoading over the screen. */
    protected ProgressBar mLoadingView;
    protected ImmersionBar mImmersionBar;
    private final List<AbstractOnContentUpdateListener> mContentListeners = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            initArguments(arguments);
        }
        attach();
    }

    /** Runs after the arguments are read; binds what the screen needs. */
    protected void attach() {
    }

    protected void initArguments(Bundle arguments) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(content);
        mContentLayout = content;
        mNoDataLayout = new FrameLayout(inflater.getContext());
        mNoDataLayout.setVisibility(View.GONE);
        frame.addView(mNoDataLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(inflater.getContext());
        mLoadingView.setVisibility(View.GONE);
        frame.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRootView = frame;
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
        setBlankLayout();
        initView();
        loadData();
    }

    /** Fills the no-data layout; screens with their own empty view override this. */
    protected void setBlankLayout() {
    }

    /** Runs after initView, for screens that load once their views exist. */
    protected void loadData() {
    }

    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).init();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return mActivity != null ? mActivity : getActivity();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showBlankLayout() {
        if (mNoDataLayout != null) {
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBlankLayout() {
        if (mNoDataLayout != null) {
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /** Follows content updates until this fragment is destroyed. */
    protected void registerOnContentUpdateListener(AbstractOnContentUpdateListener listener) {
        mContentListeners.add(listener);
        ContentsManager.getInstance().register(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AbstractOnContentUpdateListener listener : mContentListeners) {
            ContentsManager.getInstance().unregister(listener);
        }
        mContentListeners.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }
}
