/*
 * Builds the fragment's root view in onCreateView, either wrapped by a NavigationBar with an
 * optional back item and title, or directly; a non-zero getLayoutID is inflated, otherwise
 * getLayoutView supplies the view. onViewCreated then binds the ButterKnife fields before calling
 * findViews, so findViews can use them. Visibility combines onResume/onPause with onHiddenChanged,
 * so a hidden fragment is not reported as visible and each change is reported once. Rx work can
 * end with the fragment through bindDestroy, or by handing disposables to addDispose, whose
 * composite is disposed in onDestroy.
 */
package com.meltatix.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.jd.jmworkstation.jmview.navigation.OnNavigationItemClickListener;
import com.jm.performance.PageInfo;
import com.jm.sdk.R;
import com.meltatix.base.JMSimpleActivity;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 基类: inflates the fragment's layout (getLayoutID or getLayoutView), optionally inside
 * a navigation bar with the title and a back item, hands the root to findViews, and tells the
 * subclass when it becomes visible (onFragmentResume) or hidden (onFragmentPause).
 */
public abstract class JMSimpleFragment extends SupportFragment implements PageInfo, OnNavigationItemClickListener {
    /** This fragment, for code that needs it from inner classes. */
    protected final JMSimpleFragment mSelf = this;
    /**
     * Set in onAttach; null before the fragment is first attached.
     */
    protected Context mContext;
    /** The activity this fragment is attached to. */
    protected Activity mActivity;
    protected NavigationBar mNavBarDelegate;
    protected View mRootView;
    private Unbinder mUnbinder;
    /**
     * Holds the disposables from addDispose; disposed once in onDestroy, and a disposed
     * CompositeDisposable disposes anything added to it afterwards at once.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Emits this fragment's lifecycle events; bindDestroy builds its transformers from it.
     */
    public final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // mActivity stays null when the attached context is not an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (needNavBar()) {
            mNavBarDelegate = new NavigationBar(this);
            // A layout id of 0 means no layout resource, so the view from getLayoutView is wrapped
            // instead; the same choice is made below without a navigation bar.
            if (getLayoutID() == 0) {
                mRootView = mNavBarDelegate.attachViewAndGetRoot(getLayoutView(), getNavigationBarStyleId());
            } else {
                mRootView = mNavBarDelegate.inflateLayoutAndGetRoot(getLayoutID(), getNavigationBarStyleId());
            }
            mNavBarDelegate.setItemClickListener(this);
            // The back item uses the upindicator id that onNavigationItemClick checks, so a click
            // on it goes back.
            if (needBackView()) {
                mNavBarDelegate.addLeftItem(R.id.jm_navigation_upindicator, null, R.drawable.jm_ic_back_indicator);
            }
            String title = getTitleName();
            if (title != null) {
                mNavBarDelegate.setTitle(title);
            }
        } else if (getLayoutID() == 0) {
            mRootView = getLayoutView();
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutID(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass's @BindView fields are bound before findViews, as JMSimpleActivity does;
        // unbound in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        findViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment, such as one hidden with hide/show, still gets onResume with its
        // activity, but is not reported as visible.
        if (!isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already had onFragmentPause from onHiddenChanged(true), so it is not
        // reported twice.
        if (!isHidden()) {
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: fragment A is hidden while its activity is resumed, giving onFragmentPause;
        // when shown again it gets onFragmentResume only if resumed, otherwise the coming onResume
        // reports it.
        if (hidden) {
            onFragmentPause();
        } else if (isResumed()) {
            onFragmentResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the navigation bar's layout listener and the bindings made in onViewCreated; a
        // view created later is bound afresh there.
        if (mNavBarDelegate != null) {
            mNavBarDelegate.unregisterLayoutListener();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposes every disposable added through addDispose before super.onDestroy runs.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The navigation bar's back item goes back; other items are the subclass's.
     */
    @Override
    public void onNavigationItemClick(View item) {
        // getActivity() is null once the fragment is detached, so a late click does nothing.
        if (item.getId() == R.id.jm_navigation_upindicator && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    protected int getLayoutID() {
        return 0;
    }

    protected View getLayoutView() {
        return null;
    }

    /**
     * Looks up the views of the inflated root.
     */
    protected void findViews(View view) {
    }

    protected boolean needNavBar() {
        return false;
    }

    protected boolean needBackView() {
        return false;
    }

    protected int getNavigationBarStyleId() {
        // Style used by onCreateView when needNavBar returns true.
        return R.style.BaseNavigationBarStyle_Secondary;
    }

    protected String getTitleName() {
        return null;
    }

    public NavigationBar getNavBar() {
        return mNavBarDelegate;
    }

    public JMSimpleActivity getMyActivity() {
        // Precondition: the host activity is a JMSimpleActivity, as any other host throws
        // ClassCastException here; null when detached.
        return (JMSimpleActivity) getActivity();
    }

    /**
     * The fragment became visible to the user.
     */
    protected void onFragmentResume() {
    }

    /**
     * The fragment is no longer visible.
     */
    protected void onFragmentPause() {
    }

    /**
     * The skin (theme) resources are ready to be applied.
     */
    public void onThemeReady() {
    }

    @Override
    public String getPageID() {
        // Simple class name as the page id, so two instances of one fragment class report the same
        // id.
        return getClass().getSimpleName();
    }

    @Override
    public String getPageParam() {
        return null;
    }

    public <T> LifecycleTransformer<T> bindDestroy() {
        // Ends any stream composed with this transformer at this fragment's ON_DESTROY event.
        return provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void addDispose(Disposable disposable) {
        // Adding after onDestroy disposes the disposable at once, since the composite is already
        // disposed.
        mCompositeDisposable.add(disposable);
    }
}
