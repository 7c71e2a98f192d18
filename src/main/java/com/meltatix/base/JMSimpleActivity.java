package com.meltatix.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.jd.jmworkstation.jmview.navigation.NavigationListener;
import com.jd.jmworkstation.jmview.navigation.OnNavigationItemClickListener;
import com.jm.performance.PageInfo;
import com.jm.performance.PerformanceSdk;
import com.jm.performance.view.ViewEventHandler;
import com.jm.sdk.R;
import com.meltatix.entity.LoginDragItem;
import com.meltatix.utils.AppUtils;
import com.meltatix.language.LanguageManager;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 基类
 */

public abstract class JMSimpleActivity extends SupportActivity implements OnNavigationItemClickListener, NavigationListener, PageInfo {

    /**
     * Activity base that handles common page setup. It applies the chosen language to the context
     * and configuration, wraps the layout in a NavigationBar or sets it directly, styles the
     * status and navigation bars through ImmersionBar, and binds views with ButterKnife.
     * Overridable hooks set each choice in onCreate. It also shows loading dialogs after a short
     * delay, keeps Rx subscriptions that onDestroy disposes, and records how long the page stayed
     * in the foreground. onDestroy undoes the setup in order: dialogs, subscriptions, views, then
     * the navigation listener.
     */
    public final String TAG = JMSimpleActivity.class.getSimpleName();
    protected ImmersionBar immersionBar;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Used as the Context for dialogs, toasts and intents.
     */
    protected JMSimpleActivity mSelf = this;

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected boolean isDarkFont = true;//是否字体为深色-黑色 true 是黑色 false 是白色
    protected boolean isNeedFitsSystemWindows=false;//是否需要fitsSystemWindows
    @ColorInt
    protected int mThemeColor;
    /**
     * Returned by getPageID and getPageParam. Null unless a subclass sets them.
     */
    protected String page_id;// 页面标识
    protected String page_param;
    private String mThemeColorKey;
    protected ProgressDialog mProgressDialog;
    private Dialog mDialogSquare;
    /**
     *  记录Activity进入的时间
     */
    private long mEnterActivityTime = 0;
    /**
     *  记录Activity离开的时间
     */
    private long mOutActivityTime = 0;
    /**
     *  记录Activity停留的时间
     */
    private long mInActivityTime = 0;
    /**
     * 统一在基类管理Disposable，子类不需要管
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Built with no explicit looper, so it uses the thread that constructs the activity, which for
     * an activity is the main thread.
     */
    protected Handler mHandler = new Handler();
    /**
     * Emits this activity's lifecycle events. bindDestroy uses it to end streams.
     */
    public final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the language context, so resources resolve in the language the
        // user chose.
        super.attachBaseContext(LanguageManager.getInstance().getLanguageContext(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the user's locale on the incoming configuration before super handles it. Without
        // this, a configuration change would reset resources to the system locale.
        newConfig.setLocale(LanguageManager.getInstance().getLanguageService().getUserLanguageLocale());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mThemeColor = getResources().getColor(R.color.jmui_0083FF);
        mThemeColorKey = getThemeColorKey();

        // Screen size in pixels, read once at creation. onConfigurationChanged does not refresh
        // it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // With a navigation bar, NavigationBar attaches the content. getLayoutID of 0 selects
        // getLayoutView instead of a layout resource.
        if (needNavgationBar()) {
            isNeedFitsSystemWindows = true;
            mNavigationBarDelegate = new NavigationBar(this);
            if (getLayoutID() == 0) {
                mNavigationBarDelegate.attachView(getLayoutView(), getNavigationBarStyleId());
            } else {
                mNavigationBarDelegate.attachLayout(getLayoutID(), getNavigationBarStyleId());
            }

            mNavigationBarDelegate.setItemClickListener(this);
            // This anonymous listener overrides nothing, so every callback keeps the interface's
            // default behaviour.
            mNavigationBarDelegate.setNavigationListener(new NavigationListener() {
            });
            if (needNavgationBarBackView()){
                // The back item uses the id that onNavigationItemClick turns into a back press.
                mNavigationBarDelegate.addLeftItem(R.id.jm_navigation_upindicator,null,AppUtils.getBackIconRes());
            }
        } else {
            if (getLayoutID() == 0) {
                setContentView(getLayoutView());
            } else {
                setContentView(getLayoutID());
            }
        }

        //支持沉浸式
        immersionBar=ImmersionBar.with(this);
        immersionBar.navigationBarWithKitkatEnable(false);
        if (needImmersion()) {
            //状态栏
            if (needfitsSystemWindows()) {
                // The root leaves room for the status bar, which gets a solid color. Otherwise the
                // status bar is transparent and content draws under it.
                immersionBar.fitsSystemWindows(true).statusBarColor(setStatusBarColor()).statusBarDarkFont(isNeedDarkFont());
            } else {
                immersionBar.transparentStatusBar().statusBarDarkFont(isNeedDarkFont());
            }

            //导航栏
            if (needImmersionNavigationBar()) {
                // Icon darkness is set in both branches. Only the background choice differs.
                if (needSetNavigationBarColor()) {
                    immersionBar.navigationBarColor(setNavigationBarColor());
                    immersionBar.navigationBarDarkIcon(isNavigationBarDarkFont());
                } else {
                    immersionBar.transparentNavigationBar();
                    immersionBar.navigationBarDarkIcon(isNavigationBarDarkFont());
                }
            }

            if (needkeyboardEnable()) {
                immersionBar.keyboardEnable(true);
            }

            // The settings above take effect only here, so no styling is applied when
            // needImmersion is false.
            immersionBar.init();
        }

        // Binding has to follow setContentView so the views exist. onDestroy unbinds it.
        mUnBinder = ButterKnife.bind(this);
    }

    /**
     * 是否需要设置沉浸式 默认需要
     *
     * @return
     */
    public boolean needImmersion() {
        return true;
    }

    /**
     * 是否需要设置导航栏沉浸式 默认需要
     *
     * @return
     */
    public boolean needImmersionNavigationBar() {
        return true;
    }

    /**
     * 修改底部导航栏颜色
     */
    public int setNavigationBarColor() {
        return R.color.white;
    }

    public boolean needSetNavigationBarColor(){return true;};

    /**
     * 修改状态栏颜色
     */
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * activity根布局是否留出状态栏的空间
     */
    public boolean needfitsSystemWindows() {
        // Defaults to the navigation bar choice, so pages with a navigation bar leave room for the
        // status bar.
        return needNavgationBar();
    }

    /**
     * 指定生命周期结束时终止请求
     */
    public <T> LifecycleTransformer<T> bindDestroy() {
        // The returned transformer ends the stream when the ON_DESTROY event arrives. This
        // implements LifecycleView for presenters.
        return provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);

    }

    /**
     * 强条件监听输入法显示和隐藏
     * @return
     */
    public boolean needkeyboardEnable() {
        return false;
    }

    /**
     * 状态栏字体和icon的颜色是否为深色
     *
     * @return 默认为深色，true
     */
    public boolean isNeedDarkFont() {
        // onCreate reads this once, so a subclass must change isDarkFont before super.onCreate
        // applies the bar style.
        return isDarkFont;
    }

    /**
     * 导航栏字体和icon的颜色是否为深色
     *
     * @return 默认为深色 true
     */
    public boolean isNavigationBarDarkFont() {
        return true;
    }

    /**
     * Subclasses override either this or getLayoutView. Zero means "use the view".
     */
    protected int getLayoutID() {
        return 0;
    }

    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Dismissing first also cancels any pending delayed show, so no dialog appears after the
        // window is gone.
        dismissProgressDialog();
        // After this the composite stays disposed. RxJava then disposes anything passed to
        // addDispose at once.
        RxDispose();
        super.onDestroy();
        mUnBinder.unbind();
        if (this.mNavigationBarDelegate != null) {
            this.mNavigationBarDelegate.unregisterLayoutListener();
        }
    }

    @Override
    public void finish() {
        // Exceptions from finish are printed and reported to PerformanceSdk instead of crashing.
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
            PerformanceSdk.logException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start of the visible period. onPause subtracts it.
        mEnterActivityTime = System.currentTimeMillis();
        // Runs on every resume, so colors a subclass sets on mSwipeRefreshLayout are reapplied
        // each time.
        updateTheme(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOutActivityTime = System.currentTimeMillis();
        // Time on screen for the last visit. Example: entered at 1000 ms and paused at 4500 ms
        // gives 3500 ms. Each pause overwrites the previous value.
        mInActivityTime = mOutActivityTime - mEnterActivityTime;
    }

    /**
     * Read once in onCreate.
     */
    protected String getThemeColorKey() {
        return "";
    }

    protected boolean needBackView() {
        return false;
    }

    protected boolean needNavgationBar() {
        return true;
    }

    /**
     * 是否需要显示标题栏返回按钮，只有needNavigationBar为true的时候有效
     * @return 是否需要显示back按钮
     */
    protected boolean needNavgationBarBackView() {
        return true;
    }

    protected int getNavigationBarStyleId() {
        return R.style.BaseNavigationBarStyle_Secondary;
    }

    /**
     * 在Activity的onResume中调用，用于更新界面风格
     */
    protected void updateTheme(int theme) {
        // Only applies when a subclass has assigned mSwipeRefreshLayout.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);
        }
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(String msg, final boolean islook) {
        // Reuses one lazily created ProgressDialog and schedules it to appear after 400 ms. A
        // blank message falls back to the default text. Example: dismissProgressDialog at 250 ms
        // disposes the timer, so nothing is ever shown. islook sets whether the dialog can be
        // cancelled. Any exception is silently ignored.
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mSelf);
            }
            if (!TextUtils.isEmpty(msg)) {
                mProgressDialog.setMessage(msg);
            } else {
                mProgressDialog.setMessage("加载中，请稍候...");
            }

            // Cancels an earlier pending show, so only the latest call's timer can fire.
            if (dialogSubscribe != null && !dialogSubscribe.isDisposed()) {
                dialogSubscribe.dispose();
            }
            //加入延时器，如果0.4s之内如果请求结束了，则不显示dialog
            dialogSubscribe = Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {

                        @Override
                        public void accept(Object o) throws Exception {
                            // Observable.timer emits a single Long value, so this cast holds.
                            onDelayElapsed((Long) o);
                        }

                        public void onDelayElapsed(Long t) throws Exception {
                            // The timer has already fired. Disposing marks it done so later checks
                            // see no pending show.
                            if (dialogSubscribe != null && !dialogSubscribe.isDisposed()) {
                                dialogSubscribe.dispose();
                            }

                            mProgressDialog.setCancelable(islook);
                            mProgressDialog.show();
                        }
                    });
        } catch (Exception e) {
        }
    }

    protected WeakHandler2 mUiHandler;

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity in
     * memory. Messages reach the activity's handleMessage only while the activity is still
     * reachable and its mUiHandler is non-null. Setting that field to null therefore stops
     * delivery.
     */
    protected static class WeakHandler2 extends Handler {
        WeakReference<JMSimpleActivity> activityRef;

        public WeakHandler2(JMSimpleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            JMSimpleActivity activity = activityRef.get();
            if (activity.mUiHandler == null) {
                return;
            }

            activity.handleMessage(msg);
        }
    }

    /**
     * Created on first use on the calling thread, and reused after that.
     */
    protected WeakHandler2 getUIHandler() {
        if (mUiHandler == null) {
            mUiHandler = new WeakHandler2(this);
        }
        return mUiHandler;
    }

    protected void handleMessage(android.os.Message msg) {
    }

    /**
     * 延时显示
     */
    private Disposable dialogSubscribe;

    /**
     * 显示进度条
     */
    public void showProgressDialogAsSquare(String msg, final boolean islook) {
        // Replaces any showing square dialog with a new one. It is shown after 200 ms, only if the
        // activity is not finishing by then and dismissProgressDialog has not cancelled the timer.
        // Exceptions are printed.
        try {
            if (mDialogSquare != null && mDialogSquare.isShowing()) {
                mDialogSquare.dismiss();
            }
            mDialogSquare = DialogUtils.showLoadingDialog(mSelf, msg, islook);
            mDialogSquare.setCancelable(islook);

            if (dialogSubscribe != null && !dialogSubscribe.isDisposed()) {
                dialogSubscribe.dispose();
            }
            //加入延时器，如果0.2s之内如果请求结束了，则不显示dialog
            dialogSubscribe = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onDelayElapsed((Long) o);
                        }

                        public void onDelayElapsed(Long t) throws Exception {
                            if (dialogSubscribe != null && !dialogSubscribe.isDisposed()) {
                                dialogSubscribe.dispose();
                            }

                            if (mDialogSquare != null && !mSelf.isFinishing()) {
                                mDialogSquare.show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        // The timer is cancelled first, so a pending show cannot fire after this dismissal.
        if (dialogSubscribe != null && !dialogSubscribe.isDisposed()) {
            dialogSubscribe.dispose();
        }
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        if (mDialogSquare != null) {
            if (mDialogSquare.isShowing()) {
                mDialogSquare.dismiss();
            }
        }
    }


    /**
     * Builds an explicit intent for cls. A null args bundle adds no extras.
     */
    protected void moveNextActivity(Class<?> cls, Bundle args) {
        Intent intent = new Intent(mSelf, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivity(intent);
    }

    public void moveNextActivity(Intent intent) {
        startActivity(intent);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Unbinder mUnBinder;
    protected NavigationBar mNavigationBarDelegate;

    public NavigationBar getNavigationBarDelegate() {
        return mNavigationBarDelegate;
    }

    @Override
    public void onNavigationItemClick(View item) {
        // Only the back item built in onCreate is handled. Other items are ignored here.
        if (item.getId() == R.id.jm_navigation_upindicator) {
            onBackPressedSupport();
        }
    }

    public void onNavigationItemLongClick(View item) {
        // Shows the class name of the current activity.
        ToastHelper.showToast(mSelf, mSelf.getLocalClassName());
    }

    @Override
    public String getPageParam() {
        return page_param;
    }

    public String getJDMaPageName() {
        return null;
    }

    @Override
    public String getPageID() {
        return page_id;
    }

    // Disposable相关

    /**
     * Runs the task on the main thread after the current work.
     */
    public void post(Runnable task) {
        // The task runs on mHandler's looper after the work already queued there.
        mHandler.post(task);
    }

    public void RxDispose() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    public void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Returns a new LoginDragItem on every call.
     */
    public ViewEventHandler getSelfDragItem() {
        return new LoginDragItem();
    }

    public boolean showDragger() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            // Exceptions from saving state are printed and reported to PerformanceSdk instead of
            // propagating.
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Exception e) {
            e.printStackTrace();
            PerformanceSdk.logException(e);
        }
    }
}
