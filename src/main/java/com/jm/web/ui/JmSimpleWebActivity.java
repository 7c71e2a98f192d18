/*
 * Hosts one web page in a full-screen activity. onCreate applies the user's locale, reads the page
 * settings from the launch intent, builds a WebPageController with the bridge and protocol
 * handlers, and loads the URL. It then attaches a listener that logs web events and reports load
 * failures of plugin pages. The activity acts as both WebHost and WebEventListener for that
 * controller: it answers the controller's queries from the intent fields and forwards
 * configuration, activity-result, resume, pause, destroy and back events to it. The web view built
 * in getLayoutView is the one all handlers and injected scripts work on.
 */
package com.jm.web.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.web.flavor.WebViewHelper;
import com.jd.jm.logger.Logger;
import com.jd.jm.util.Md5Util;
import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.navigation.NavigationBar;
import com.jm.web.helper.WebEventListener;
import com.jm.web.helper.WebHost;
import com.jm.web.helper.WebScriptHelper;
import com.jm.web.listener.WebViewLongClickListener;
import com.jm.web.page.WebPageController;
import com.jm.web.webview.FileChooserHandler;
import com.jm.web.webview.JmWebView;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.process.ProcessApi;
import com.obdanor.protocol.handler.ImageMasterHandler;
import com.obdanor.protocol.handler.ImageSelectHandler;
import com.obdanor.protocol.handler.PluginOpenHandler;
import com.obdanor.protocol.handler.QrScanHandler;
import com.obdanor.web.api.JmFileChooserParams;
import com.obdanor.web.api.IJmWebView;
import com.obdanor.web.api.WebViewListener;
import com.obdanor.web.view.FlexibleJsBoard;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.language.LanguageManager;
import com.meltatix.performance.PerformanceReporter;

import io.reactivex.CompletableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 简单网页Activity
 */
public class JmSimpleWebActivity extends JMBaseActivity implements WebHost, WebEventListener {

    protected RelativeLayout rootLayout;
    protected JmWebView webView;

    protected boolean needLogin;// 页面打开后是否要登录

    protected boolean needShare;// 分享

    protected String openUrl;// web url

    protected String titleName;

    protected String pluginCode;

    /** 可选,互通中心分享分类*/
    protected String mutualCategory;
    /** 可选,互通中心url中自定义参数*/
    protected MutualParam mutualParam;

    protected String pageId;
    protected String pageParam;
    protected WebPageController webDelegate;


    @Override
    public Activity getActivity() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that the default locale and the resource configuration are
        // already switched when the base class does its setup.
        applyLocale();
        super.onCreate(savedInstanceState);
        readIntentParams(getIntent());
        // initWebDelegate passes getWebView() to every handler, so the web view from getLayoutView
        // must already exist at this point, or the handlers receive null.
        initWebDelegate();
        // The URL is loaded before the listener below is added, so only events reported after
        // registration reach it.
        webDelegate.loadUrl(openUrl);
        // 自定义需要监听的web事件回调
        webDelegate.addWebViewListener(new WebViewListener() {

            @Override
            public void onReceivedError(IJmWebView webView, int i, CharSequence charSequence, String s) {
                Logger.e("JmSimpleWebActivity", "onReceivedError errorCode=" + i + " , description=" + charSequence + " ,failingUrl=" + s);
            }

            @Override
            public void onProgressChanged(IJmWebView webView, int newProgress) {
                Logger.d("JmSimpleWebActivity", "onProgressChanged newProgress=" + newProgress);
            }

            @Override
            public boolean shouldOverrideUrlLoading(IJmWebView webView, String s) {
                Logger.d("JmSimpleWebActivity", "shouldOverrideUrlLoading url=" + s);
                // A report is sent only when the navigated URL matches this error page, ignoring
                // case, and the page was opened for a plugin. Plain web pages with no pluginCode
                // are never reported.
                if ("https://h5static.example/returncode/error.html".equalsIgnoreCase(s)//
                        && !TextUtils.isEmpty(pluginCode)) {
                    // Fetches the logged-in user first because the report carries that user's
                    // email. Failures are only logged, and the result of the Completable is
                    // discarded.
                    ProcessApi.getLoginUser().flatMapCompletable(this::buildCrashParams).subscribe(() -> { },
                            e -> Logger.e("JmSimpleWebActivity", "webPluginCrash report failed: " + e));
                }
                // Returns false for every URL, so this listener never claims a navigation for
                // itself.
                return false;
            }

            // Report fields in order are plugin code, user email, the activity web view's current
            // URL, and the fixed code "404". This differs from the variant below, which uses the
            // requested URL instead.
            private CompletableSource buildCrashParams(PinUserInfo pinUserInfo) throws Exception {
                List<String> list = new ArrayList<>();
                list.add(pluginCode);
                list.add(pinUserInfo.getEmail());
                list.add(JmSimpleWebActivity.this.webView.getUrl());
                list.add("404");
                return ProcessApi.sendParams("webPluginCrash", list);
            }

            @Override
            public void onPageFinished(IJmWebView webView, String s) {
                Logger.d("JmSimpleWebActivity", "onPageFinished url=" + s);
            }

            @Override
            public void onReceivedTitle(IJmWebView webView, String s) {
                Logger.d("JmSimpleWebActivity", "onReceiveTitle title=" + s);
            }

            @Override
            public void onConsoleLog(IJmWebView webView, String s) {
                Logger.e("JmSimpleWebActivity", "onConsoleLog log=" + s);
            }

            @Override
            public void shouldInterceptRequest(IJmWebView webView, String s) {
                Logger.d("JmSimpleWebActivity", "shouldInterceptRequest s=" + s);
                // Same error-page check as in shouldOverrideUrlLoading. Here the intercepted
                // request URL itself is reported.
                if ("https://h5static.example/returncode/error.html".equalsIgnoreCase(s)//
                        && !TextUtils.isEmpty(pluginCode)) {
                    ProcessApi.getLoginUser().flatMapCompletable(u -> buildCrashParamsWithUrl(s, u)).subscribe(() -> { },
                            e -> Logger.e("JmSimpleWebActivity", "webPluginCrash report failed: " + e));
                }
            }

            private CompletableSource buildCrashParamsWithUrl(String s, PinUserInfo u) throws Exception {
                List<String> list = new ArrayList<>();
                list.add(pluginCode);
                list.add(u.getEmail());
                list.add(s);
                list.add("404");
                return ProcessApi.sendParams("webPluginCrash", list);
            }

            @Override
            public void onReceivedHttpError(IJmWebView webView, Uri uri, int statusCode, String reasonPhrase) {
                Logger.d("JmSimpleWebActivity", "onReceivedHttpError url=" + uri + " ，statusCode=" + statusCode + " ，reasonPhrase=" + reasonPhrase);
                // HTTP errors are reported for plugin pages only. Unlike the error-page checks,
                // any URL and any status code qualifies here.
                if (TextUtils.isEmpty(pluginCode)) return;
                ProcessApi.getLoginUser().flatMapCompletable(u -> buildHttpErrorParams(uri, statusCode, u)).subscribe(() -> { },
                        e -> Logger.e("JmSimpleWebActivity", "webPluginCrash report failed: " + e));
            }

            // The fourth field carries the real status. For example, a 500 response gives plugin
            // code, email, the URI string and "500".
            private CompletableSource buildHttpErrorParams(Uri uri, int statusCode, PinUserInfo u) throws Exception {
                List<String> list = new ArrayList<>();
                list.add(pluginCode);
                list.add(u.getEmail());
                list.add(uri.toString());
                list.add(String.valueOf(statusCode));
                return ProcessApi.sendParams("webPluginCrash", list);
            }

            @Override
            public boolean onShowFileChooser(IJmWebView webView, ValueCallback<Uri[]> uriCallback, JmFileChooserParams param) {
                Logger.d("JmSimpleWebActivity", "onShowFileChooser");
                // Returns false, so this listener does not take over the file chooser request.
                return false;
            }
        });
    }

    @Override
    protected boolean needNavgationBar() {
        // The navigation bar is shown unless the intent sets "webneednavbar" to false.
        return getIntent().getBooleanExtra("webneednavbar", true);
    }

    /**
     * Sets the user's chosen locale as the JVM default and writes it into the application
     * context's resource configuration. Later resource lookups through that configuration then use
     * the chosen language.
     */
    public void applyLocale() {
        Locale locale = LanguageManager.getInstance().getUserLocale();

        Resources resources;

        // 获得res资源对象
        Context context = JmApp.getAppContext();
        resources = context.getResources();

        // 获得设置对象
        Configuration config = resources.getConfiguration();

        Locale.setDefault(locale);
        config.setLocale(locale);
        // On API 25 and above, derived configuration contexts are built first. The final
        // updateConfiguration call runs on every API level, using the display metrics of the
        // original resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context = context.getApplicationContext().createConfigurationContext(config);
            context = context.createConfigurationContext(config);
        }
        context.getResources().updateConfiguration(config, resources.getDisplayMetrics());

    }

    /**
     * Absent extras fall back to these defaults: sharing off, login required, and null for every
     * string and for mutualParam.
     */
    protected void readIntentParams(Intent intent) {
        needShare = intent.getBooleanExtra("webneedShare", false);
        needLogin = intent.getBooleanExtra("webneedlogin", true);
        openUrl = intent.getStringExtra("webopenurl");
        titleName = intent.getStringExtra("webtitleName");
        pluginCode = intent.getStringExtra("pluginCode");
        pageId = intent.getStringExtra("Zwx_PageId");
        pageParam = intent.getStringExtra("Zwx_PageParam");
        mutualCategory = intent.getStringExtra("mutual_category");
        mutualParam = (MutualParam) intent.getSerializableExtra("mutualEntity");
    }

    /**
     * Overrides must call super, because this is where webDelegate is created. All the lifecycle
     * forwarding below relies on that field.
     */
    @CallSuper
    protected void initWebDelegate() {
        webDelegate = new WebPageController(this, pluginCode);
        // 注册默认的插件协议
        WebViewHelper.registerBridgeHandler(webDelegate, getWebView(), pluginCode);
        webDelegate.addProtocolHandler(new PluginOpenHandler(getWebView()));
        webDelegate.addProtocolHandler(new QrScanHandler(getWebView()));
        webDelegate.addProtocolHandler(new ImageSelectHandler(getWebView(), this));
        webDelegate.addProtocolHandler(new ImageMasterHandler(getWebView()));
        webDelegate.addProtocolHandler(new FileChooserHandler(getWebView()));
    }

    @Override
    protected View getLayoutView() {
        // Builds the view tree in code: a white RelativeLayout fills the parent and holds the web
        // view, which also fills it. This method assigns the webView field that getWebView
        // returns.
        rootLayout = new RelativeLayout(mSelf);
        CoordinatorLayout.LayoutParams rootParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setBackgroundColor(mSelf.getResources().getColor(R.color.white));
        rootLayout.setLayoutParams(rootParams);
        webView = new JmWebView(this);
        // Long presses on the page go to WebViewLongClickListener, which receives the same web
        // view.
        webView.setOnLongClickListener(new WebViewLongClickListener(webView));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        rootLayout.addView(webView);
        return rootLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        webDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        webDelegate.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webDelegate.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        webDelegate.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webDelegate.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // The controller gets the back press first, for example to handle it inside the page. The
        // default back action runs only when the controller reports it did not handle it.
        if (!webDelegate.handleBackPressed()) {
            super.onBackPressedSupport();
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
    public boolean hasMutualCategory() {
        // True only when mutualParam is present and its category is non-empty. A missing or empty
        // category both give false.
        return mutualParam != null && !TextUtils.isEmpty(mutualParam.category());
    }

    @Override
    public String getMutualCategory() {
        // Returns "" rather than null when no mutualParam was passed, so callers can use the
        // result directly.
        return mutualParam != null ? mutualParam.category() : "";
    }

    @Override
    public JmWebView getWebView() {
        return webView;
    }

    /**
     * Called once scripts can run. It exposes the plugin code and an MD5 hex of the current
     * account pin as window variables, never the raw pin. Each value is skipped when it is null or
     * empty.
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

    @Override
    public String getTitleName() {
        return titleName;
    }


    @Override
    public final NavigationBar getNavBar() {
        // Returns the navigation bar held by the base activity. The method is final, so subclasses
        // cannot substitute another bar.
        return mNavigationBarDelegate;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public String getPageID() {
        return pageId;
    }

    @Override
    public void onClickMore() {
        // The tracking key prefers the plugin code. For example, pluginCode "abc" gives "abc",
        // while a null or empty pluginCode falls back to openUrl.
        String url = !TextUtils.isEmpty(pluginCode) ? pluginCode : openUrl;
        PerformanceReporter.startTrackingFull(mSelf, "plugin_JS_Open", url, "plugin_JS");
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
    public JMSimpleActivity getMyActivity() {
        return this;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; the page logic lives in webDelegate instead.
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
    protected boolean needBackView() {
        return true;
    }

    /**
     * Returns this activity typed as JMBaseActivity; getActivity delegates here.
     */
    public final JMBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public boolean onExtendItemClick(FlexibleJsBoard.BoardItem clickItem) {
        return false;
    }
}
