/*
 * Shows one web page inside a fragment. It builds a full-size web view in code, then reads page
 * settings from its arguments in findViews, creates a WebPageController with bridge and protocol
 * handlers, and loads the URL. Acting as both WebHost and WebEventListener, it forwards lifecycle
 * and result events to the controller. Once scripts are active it injects the plugin code and the
 * hashed account pin. When no arguments are present no controller is created, which is why most
 * forwarding methods check it for null.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.web.flavor.WebViewHelper;
import com.jd.jm.util.Md5Util;
import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.weltetia.amon.router.annotation.RouterService;
import com.jm.web.R;
import com.jm.web.helper.WebEventListener;
import com.jm.web.helper.WebHost;
import com.jm.web.helper.WebScriptHelper;
import com.jm.web.page.WebPageController;
import com.jm.web.webview.JmWebView;
import com.obdanor.protocol.handler.ImageSelectHandler;
import com.obdanor.protocol.handler.PluginOpenHandler;
import com.obdanor.protocol.handler.QrScanHandler;
import com.obdanor.web.view.FlexibleJsBoard;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.performance.PerformanceReporter;

@RouterService
public class MttWebFragment extends JMBaseFragment implements WebHost, WebEventListener {

    protected RelativeLayout rootView;
    protected JmWebView mWebView;

    protected boolean needLogin;// 页面打开后是否要登录

    protected boolean needShare;// 分享

    protected String openUrl;// web url

    protected String titleName;

    protected String pluginCode;

    protected String pageId;
    protected String pageParam;
    protected WebPageController webDelegate;
    /**
     * 页面有进度
     */
    protected boolean needprogress;

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        Bundle args = getArguments();
        // Without arguments the method stops here: no settings are read, no controller is created
        // and nothing is loaded.
        if (null == args) {
            return;
        }
        obtainWebParams(args);
        // The progress bar is applied again here, because getLayoutView may have set it before the
        // arguments were read.
        mWebView.setShowProgressBar(needprogress);
        initWebDelegate();
        webDelegate.loadUrl(openUrl);
    }

    /**
     * Does nothing when the view has not been built yet.
     */
    public void backToTop() {
        if (mWebView != null) {
            mWebView.backToTop();
        }
    }

    /**
     * Reloads the URL from the arguments, not the page currently shown. It does nothing when
     * findViews returned early without a controller.
     */
    public void refresh() {
        if (webDelegate != null) {
            webDelegate.loadUrl(openUrl);
        }
    }

    protected void obtainWebParams(Bundle extras) {
        needShare = extras.getBoolean("webneedShare", false);
        needLogin = extras.getBoolean("webneedlogin", true);
        openUrl = extras.getString("webopenurl");
        titleName = extras.getString("webtitleName");
        pluginCode = extras.getString("pluginCode");
        pageId = extras.getString("Zwx_PageId");
        pageParam = extras.getString("Zwx_PageParam");
        // Unlike the other flags, the progress bar defaults to shown when "webneedProgress" is
        // absent.
        needprogress = extras.getBoolean("webneedProgress", true);
    }

    /**
     * Overrides must call super so that webDelegate exists. Only three protocol handlers are
     * registered here.
     */
    @CallSuper
    protected void initWebDelegate() {
        webDelegate = new WebPageController(this, pluginCode);
        WebViewHelper.registerBridgeHandler(webDelegate, getWebView(), pluginCode);
        webDelegate.addProtocolHandler(new PluginOpenHandler(getWebView()));
        webDelegate.addProtocolHandler(new QrScanHandler(getWebView()));
        ImageSelectHandler handler = new ImageSelectHandler(getWebView(), this);
        // The image-select handler is also registered as an observer of the fragment's lifecycle,
        // so it receives the fragment's lifecycle events in addition to protocol calls.
        getLifecycle().addObserver(handler);
        webDelegate.addProtocolHandler(handler);
    }

    @Override
    protected View getLayoutView() {
        // Builds the view tree in code: a RelativeLayout fills the parent and holds the web view,
        // which also fills it. This method assigns the mWebView field that getWebView returns.
        rootView = new RelativeLayout(getContext());
        CoordinatorLayout.LayoutParams rootParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootParams);
        mWebView = new JmWebView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setShowProgressBar(needprogress);
        rootView.addView(mWebView);
        rootView.setBackgroundResource(R.color.white);
        return rootView;
    }

    @Override
    public void initView() {

    }

    @Override
    public JMBaseActivity getMyActivity() {
        // Casts the host activity. The cast yields null while the fragment is detached, and it
        // throws if the host is not a JMBaseActivity.
        return (JMBaseActivity) getActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (webDelegate != null) {
            webDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        webDelegate.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webDelegate != null) {
            webDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webDelegate != null) {
            webDelegate.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webDelegate != null) {
            webDelegate.onDestroy();
        }
    }


    @Override
    public boolean needLogin() {
        return needLogin;
    }

    @Override
    public boolean overrideNavigationItemClick(View view) {
        return false;
    }

    @Override
    public boolean needShare() {
        return needShare;
    }


    @Override
    public JmWebView getWebView() {
        return mWebView;
    }

    /**
     * Called once scripts can run. It exposes the plugin code and an MD5 hex of the account pin,
     * never the raw pin, as window variables. Each value is skipped when it is null or empty.
     */
    @Override
    public void onJsActive() {
        if (!TextUtils.isEmpty(pluginCode)) {
            WebScriptHelper.injectWindowVariable(getWebView(), "__JM_SERVICE_CODE__", pluginCode);
        }
        if (!TextUtils.isEmpty(UserAccountManager.getCurrentAccount().getPin())) {
            WebScriptHelper.injectWindowVariable(getWebView(), "__JM_PIN_TOKEN__",
                    Md5Util.md5Hex(UserAccountManager.getCurrentAccount().getPin()));
        }
    }

    public boolean overrideNavigationItemLongClick(View view) {
        return false;
    }

    @Override
    public String getTitleName() {
        return titleName;
    }

    @Override
    public void onClickMore() {
        // The tracking key prefers the plugin code and falls back to openUrl when the code is null
        // or empty.
        String url = !TextUtils.isEmpty(pluginCode) ? pluginCode : openUrl;
        PerformanceReporter.startTrackingFull(getContext(), "plugin_JS_Open", url, "plugin_JS");
    }

    @Override
    public boolean onBasicItemClick(FlexibleJsBoard.BoardItem clickItem) {
        return false;
    }

    @Override
    public boolean onJsBoardCancel() {
        return false;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    public final WebEventListener getEventListener() {
        return this;
    }

    @Override
    public boolean onShare(int item) {
        return false;
    }

    @Override
    public boolean onExtendItemClick(FlexibleJsBoard.BoardItem clickItem) {
        return false;
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public NavigationBar getNavBar() {
        // The fragment supplies no navigation bar of its own and always returns null.
        return null;
    }
}
