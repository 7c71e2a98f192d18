/*
 * Activity base that adds a NavigationBar in onCreate, driven by subclass hooks: a title layout
 * resource, a custom title view used when that resource hook returns 0, a style, and whether to
 * show a back arrow. The bar reports clicks back to this class, where the back arrow triggers
 * onBackPressedSupport and a long press toasts the activity's class name. View binding runs last,
 * after the bar is set up, and onDestroy unregisters the bar's layout listener after the base
 * teardown.
 */
package com.meltatix.compat.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.jd.jmworkstation.jmview.navigation.NavigationListener;
import com.jd.jmworkstation.jmview.navigation.OnNavigationItemClickListener;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.R;

/**
 * 带有顶部导航栏的界面所需基类
 */
public abstract class JMTopbarBaseActivity extends JMBaseActivity implements OnNavigationItemClickListener, NavigationListener {
    /**
     * JM的自定义导航条，在{@link JMTopbarBaseActivity#onCreate(Bundle)}中初始化
     */
    protected NavigationBar navigationBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar = new NavigationBar(activity);
        // Zero means no title layout, so the custom title view is attached instead; with the
        // default hooks that view is null.
        if (getNavigationTitleRes() == 0) {
            navigationBar.attachView(getCustomTitleView(), getNavigationStyle());
        } else {
            navigationBar.attachLayout(getNavigationTitleRes(), getNavigationStyle());
        }
        navigationBar.setItemClickListener(this);
        navigationBar.setNavigationListener(this);
        if (shouldShowUpIndicator()) {
            // The back arrow is added under a fixed id, which onNavigationItemClick matches to
            // trigger back navigation.
            navigationBar.addLeftItem(R.id.jm_navigation_upindicator, null, R.drawable.jm_ic_back_indicator);
        }
        ButterKnife.bind(this);
    }

    /**
     * 导航栏风格，子类可以重写此方法自定义风格
     * 默认风格为{@link R.style.BaseNavigationBarStyle_Secondary}
     *
     * @return 代表导航栏风格的风格id
     */
    protected int getNavigationStyle() {
        return R.style.BaseNavigationBarStyle_Secondary;
    }

    /**
     * Only the back-arrow id is handled here, so a subclass overriding this must call super to
     * keep back navigation working.
     */
    @Override
    public void onNavigationItemClick(View view) {
        // 点击左边返回箭头
        if (view.getId() == R.id.jm_navigation_upindicator) {
            onBackPressedSupport();
        }
    }

    public void onNavigationItemLongClick(View view) {
        ToastHelper.show(activity, activity.getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navigationBar.unregisterLayoutListener();
    }

    /**
     * 设置当前页面的Navigation Bar 标题，以res资源形式
     *
     * @return 页面的标题
     */
    protected int getNavigationTitleRes() {
        return 0;
    }

    /**
     * 设置当前页面的Navigation Bar自定义标题View
     *
     * @return 页面的标题
     */
    protected View getCustomTitleView() {
        return null;
    }

    /**
     * 是否显示导航栏里面的返回图标
     *
     * @return 是否显示
     */
    protected boolean shouldShowUpIndicator() {
        return false;
    }
}
