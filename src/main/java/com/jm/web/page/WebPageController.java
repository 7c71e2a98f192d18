/*
 * Drives one web page inside a host screen. The constructor wires nav bar buttons, JS protocol
 * handlers, a WebView listener and the keyboard mode. It seeds login white and black lists from
 * WebConfig, then replaces them with values fetched on an IO thread. Each navigation, whether from
 * loadUrl or from the view's shouldOverrideUrlLoading, passes through interceptUrl, which may open
 * a scheme, load a resolved target, or sync cookies before loading. View callbacks fan out to
 * registered WebViewListeners, and the host forwards lifecycle, back-press and activity-result
 * calls.
 */
package com.jm.web.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.web.flavor.WebViewHelper;
import com.jd.jm.logger.Logger;
import com.jd.jm.util.LogUtil;
import com.jm.sdk.R;
import com.jm.web.helper.JsNetworkInjector;
import com.jm.web.helper.WebHost;
import com.jm.web.helper.WebInterceptHelper;
import com.jm.web.helper.WebScriptHelper;
import com.jm.web.login.JmLoginUrlMatchResult;
import com.jm.web.login.LoginUrlProvider;
import com.jm.web.network.NetworkStateListener;
import com.jm.web.webview.EmptyWebViewListener;
import com.jm.web.webview.JmWebView;
import com.obdanor.process.ProcessApi;
import com.obdanor.process.cookie.CookieManagerImpl;
import com.obdanor.protocol.handler.DefaultProtocolHandler;
import com.obdanor.protocol.handler.ImagePreviewHandler;
import com.obdanor.protocol.handler.NavBarHandler;
import com.obdanor.protocol.handler.ShareBoardHandler;
import com.obdanor.protocol.handler.base.MoreMenuCallback;
import com.obdanor.protocol.handler.base.JmJsHandler;
import com.obdanor.web.api.JmFileChooserParams;
import com.obdanor.web.api.IJmWebView;
import com.obdanor.web.api.WebViewListener;
import com.obdanor.web.config.WebConfig;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.scheme.SchemeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebPageController implements NetworkStateListener, MoreMenuCallback {

    /**
     * Supplies the WebView, nav bar, activity, pin and login requirement used throughout; set once
     * in the constructor.
     */
    WebHost host;

    /**
     * The buttons exist only when the host has a nav bar. leftButton starts hidden and is shown
     * when back navigation moves through page history.
     */
    protected View leftButton;
    protected View rightButton;
    protected View menuButton;
    //插件模块
    protected ShareBoardHandler mainHandler;
    /**
     * Null when the host has no nav bar, so every use checks it first.
     */
    protected NavBarHandler navHandler;

    //扩展
    private List<WebViewListener> listeners;

    /**
     * Pushes network state into the page on each progress update and is released in onDestroy.
     */
    private JsNetworkInjector injector;

    /**
     * Handed to the injector with every progress update and destroyed in onDestroy.
     */
    LoginUrlProvider bridge;
    private JmWebView webView;

    /**
     * Reset to 0 whenever a URL is actually loaded through loadUrl or loadUrlDirect. interceptUrl
     * starts a cookie sync only while it is 2 or less, so repeated intercepts with no load in
     * between run at most three syncs (counts 0, 1, 2).
     */
    private int redirectCount;

    //是否进行过'登录' 跳转
    private boolean redirected;

    //黑白名单
    private List<String> whiteList;
    /**
     * Like whiteList, null when its comma-separated source is empty; both lists are passed as they
     * stand to WebInterceptHelper.
     */
    private List<String> blackList;

    /**
     * Initial page URL, passed to DefaultProtocolHandler and ShareBoardHandler; the constructor
     * does not load it, so loadUrl must be called.
     */
    private String url;

    @SuppressLint("CheckResult")
    public WebPageController(@NonNull WebHost webHost, String url) {
        this.url = url;
        host = webHost;

        injector = new JsNetworkInjector(webHost);
        bridge = new LoginUrlProvider(this);
        // Must be set before the init calls below, which register handlers and the listener on
        // this view and bind the title click to it.
        webView = webHost.getWebView();

        initNavBar();
        initHandlers();
        initWebViewListener();
        initSoftInputMode();

        // The config strings act as defaults until the asynchronous fetches below replace them.
        if (!TextUtils.isEmpty(WebConfig.passportFilterUrls)) {
            whiteList = Arrays.asList(WebConfig.passportFilterUrls.split(","));
        }
        if (!TextUtils.isEmpty(WebConfig.verticalDomainUrls)) {
            blackList = Arrays.asList(WebConfig.verticalDomainUrls.split(","));
        }
        // Subscribed on the IO scheduler without observeOn, so the update methods may run off the
        // main thread and swap a list reference between two interceptUrl calls.
        ProcessApi.getLoginInterceptUrls()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::updateWhiteList);
        ProcessApi.getVerticalDomainInterceptUrls()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::updateBlackList);
    }

    /**
     * An empty string clears the list to null; otherwise it splits on commas, e.g. "a.com,b.com"
     * gives [a.com, b.com], with no trimming of entries.
     */
    private void updateWhiteList(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            whiteList = null;
        } else {
            whiteList = Arrays.asList(s.split(","));
        }
    }

    private void updateBlackList(String s) throws Exception {
        if (TextUtils.isEmpty(s)) {
            blackList = null;
        } else {
            blackList = Arrays.asList(s.split(","));
        }
    }

    //添加回调
    public void addWebViewListener(WebViewListener listener) {
        // Created lazily; duplicates are kept and listeners are called in the order they were
        // added.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Shows the JS share board when one exists, then lets the host react to the same click.
     */
    @Override
    public void onClickMore() {
        if (mainHandler != null) {
            mainHandler.showJsBoard();
        }
        host.onClickMore();
    }

    /**
     * Empty URLs are ignored. The URL is offered to interceptUrl first, and only when it is not
     * intercepted is the redirect counter reset and the page loaded.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {//加载url
            if (!interceptUrl(url)) {
                redirectCount = 0;
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Skips interceptUrl; used for targets interceptUrl has already resolved, so a resolved target
     * is not checked again.
     */
    private void loadUrlDirect(String url) {
        if (!TextUtils.isEmpty(url)) {
            redirectCount = 0;
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    private boolean hasNavBar() {
        return host.getNavBar() != null;
    }

    /**
     * Returns the handler that registerHandler returns, so callers can keep a typed reference;
     * needs webView to be non-null.
     */
    public <T extends JmJsHandler> T addProtocolHandler(T handler) {
        return webView.registerHandler(handler);
    }

    /**
     * With a nav bar it adds a hidden close item, a hidden menu item and, only when the helper
     * reports support, a right-side item. It applies the host's title if one is set, and tapping
     * the title scrolls the page back to the top.
     */
    private void initNavBar() {
        if (hasNavBar()) {
            leftButton = host.getNavBar().addLeftItem(R.id.jm_title_left, null, WebViewHelper.getCloseIconRes());
            leftButton.setVisibility(View.GONE);
            menuButton = host.getNavBar().addLeftItem(R.id.jm_title_menu, null, R.drawable.jm_ic_more);
            menuButton.setVisibility(View.GONE);
            if (WebViewHelper.isSupported()) {
                rightButton = host.getNavBar().addRightItem(R.id.jm_title_right1, null, R.drawable.jm_ic_dd_more_black);
            }
            if (!TextUtils.isEmpty(host.getTitleName())) {
                host.getNavBar().setTitle(host.getTitleName());
            }
            host.getNavBar().getTitleView().setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.backToTop();
                }
            });
        }
    }

    /**
     * DefaultProtocolHandler and ImagePreviewHandler are always registered and NavBarHandler only
     * with a nav bar. mainHandler is always assigned here, which handleBackPressed relies on.
     */
    private void initHandlers() {
        //默认加载的协议
        addProtocolHandler(new DefaultProtocolHandler(webView, host.getPin(), url));
        if (hasNavBar()) {
            navHandler = addProtocolHandler(new NavBarHandler(webView, host, this));
        }
        mainHandler = addProtocolHandler(new ShareBoardHandler(webView, host, url));
        addProtocolHandler(new ImagePreviewHandler(webView));
    }

    //监听WebView接口
    private void initWebViewListener() {
        // Each callback forwards to the registered listeners; a few also add behavior of their own
        // (network injection, title update, URL interception).
        webView.setWebViewListener(new EmptyWebViewListener() {
            @Override
            public void onReceivedError(IJmWebView webView, int progress, CharSequence message, String url) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onReceivedError(webView, progress, message, url);
                    }
                }
            }

            //显示加载进度
            @Override
            public void onProgressChanged(IJmWebView webView, int progress) {
                //进行网络注入
                injector.injectNetworkState(host, bridge, progress);
                // Network state is injected before listeners hear of the progress.
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onProgressChanged(webView, progress);
                    }
                }
            }

            // Always returns true. The first listener that returns true wins and later ones are
            // skipped. Otherwise interceptUrl decides, and a URL it does not take is loaded by
            // this view, e.g. a plain https link with no login rule goes straight to
            // webView.loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(IJmWebView webView, String url) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        if (listener.shouldOverrideUrlLoading(webView, url)) {
                            return true;
                        }
                    }
                }

                //自定义scheme拦截
                if (interceptUrl(url)) {
                    return true;
                } else {
                    // Loaded on the view directly, so redirectCount is not reset on this path,
                    // unlike loadUrl.
                    webView.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(IJmWebView webView, String url) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onPageStarted(webView, url);
                    }
                }
            }

            @Override
            public void onReceivedTitle(IJmWebView webView, String title) {
                // Blank titles are skipped entirely: the nav bar keeps its previous title and no
                // listener is notified.
                if (!StringUtils2.isBlank(title)) {
                    if (hasNavBar()) {
                        host.getNavBar().setTitle(title);
                    }
                    if (listeners != null) {
                        for (WebViewListener listener : listeners) {
                            listener.onReceivedTitle(webView, title);
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(IJmWebView webView, String url) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onPageFinished(webView, url);
                    }
                }
            }

            @Override
            public void onLoadResource(IJmWebView webView, String url) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onLoadResource(webView, url);
                    }
                }
            }

            @Override
            public void onReceivedHttpError(IJmWebView webView, Uri url, int statusCode, String description) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onReceivedHttpError(webView, url, statusCode, description);
                    }
                }
            }

            // Each listener receives the same file path callback, and true is returned even when
            // there are no listeners.
            @Override
            public boolean onShowFileChooser(IJmWebView webView, ValueCallback<Uri[]> filePathCallback,
                                             JmFileChooserParams fileChooserParams) {
                if (listeners != null) {
                    for (WebViewListener listener : listeners) {
                        listener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Starts from WebViewHelper's own decision. Only for a non-empty URL on a host that needs
     * login does it override it: web schemes go through WebInterceptHelper's match codes, and any
     * other scheme goes to SchemeUtils.openScheme. Any exception returns false, so the caller
     * loads the URL normally.
     */
    @SuppressLint("CheckResult")
    private boolean interceptUrl(String url) {
        String pin = host.getPin();
        try {
            boolean result = WebViewHelper.shouldInterceptUrl(host.getActivity(), url);
            // When login is not needed, the helper's result stands untouched.
            if (!TextUtils.isEmpty(url) && host.needLogin()) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (SchemeUtils.isWebScheme(scheme)) {
                    //根据黑白名单，scheme规则，进行相应的拦截
                    JmLoginUrlMatchResult interceptResult = WebInterceptHelper.shouldIntercept(scheme, url, uri,
                            whiteList, redirected, blackList, pin);
                    Logger.d("CookieManagerImpl", "interceptResult = " + interceptResult);
                    // Code 5 hands the URL to the process's scheme handler and consumes it.
                    if (interceptResult.code == 5) {
                        ProcessApi.handleJmScheme(url).subscribe();
                        result = true;
                    } else if (interceptResult.code != 1 && interceptResult.code != 2) {
                        // Reached for codes other than 1, 2 and 5; codes 1 and 2 take the final
                        // branch below.
                        if (interceptResult.code == 3) {
                            //直接获取targetUrl 加载
                            if (!TextUtils.isEmpty(interceptResult.targetUrl)) {
                                // Code 3 loads the target at once and sets redirected, which is
                                // passed into later matches. An empty target leaves the helper's
                                // result in place.
                                redirected = true;
                                loadUrlDirect(interceptResult.targetUrl);
                                result = true;
                            }
                        } else if (interceptResult.code == 4 && redirectCount <= 2) {
                            //同步cookie后跳转url
                            ++redirectCount;
                            // Code 4 with redirectCount at most 2 syncs cookies on IO and handles
                            // the result on the main thread, dropped if the activity is destroyed.
                            // Success and failure both load the target through loadUrl, so it is
                            // intercepted again; a chain of code-4 matches stops after counts 0, 1
                            // and 2. Any other code keeps the helper's result.
                            CookieManagerImpl.getInstance().initCookie(pin)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .compose(host.getMyActivity().bindDestroy())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> loadRedirectTarget(interceptResult), throwable -> {
                                        Logger.d("CookieManagerImpl", "throwable = " + throwable);
                                        loadRedirectTarget(interceptResult);
                                    });
                            // The URL is consumed now; the target loads later, when the sync ends.
                            result = true;
                        }
                    } else if (redirectCount <= 2) {
                        //同步cookie后直接加载targetUrl
                        ++redirectCount;
                        // Codes 1 and 2 with redirectCount at most 2 run the same sync, but the
                        // target is loaded with loadUrlDirect, skipping interception, whether the
                        // sync succeeds or fails.
                        CookieManagerImpl.getInstance().initCookie(pin)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .compose(host.getMyActivity().bindDestroy())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        Logger.d("CookieManagerImpl", "interceptResult.targetUrl= " + interceptResult.targetUrl);
                                        if (!TextUtils.isEmpty(interceptResult.targetUrl)) {
                                            loadUrlDirect(interceptResult.targetUrl);
                                        }
                                    }
                                }, new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        // The raw Consumer receives the error typed as Object,
                                        // hence the cast.
                                        onError((Throwable) o);
                                    }

                                    public void onError(Throwable throwable) throws Exception {
                                        LogUtil.logInfo(throwable.getMessage());
                                        Logger.d("CookieManagerImpl", "throwable = " + throwable);
                                        if (!TextUtils.isEmpty(interceptResult.targetUrl)) {
                                            loadUrlDirect(interceptResult.targetUrl);
                                        }
                                    }
                                });
                        result = true;
                    }
                } else {
                    // A non-web scheme on a host that needs login is consumed only if SchemeUtils
                    // manages to open it.
                    result = SchemeUtils.openScheme(host.getMyActivity(), url);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //加载重定向的url
    private void loadRedirectTarget(JmLoginUrlMatchResult matchResult) throws Exception {
        // Goes through loadUrl, so the target is checked by interceptUrl again, and redirectCount
        // is reset only if it is not intercepted.
        if (!TextUtils.isEmpty(matchResult.targetUrl)) {
            loadUrl(matchResult.targetUrl);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int networkType) {
        // Only the network type is written, as a readable name in the page's __JM_NETWORK__ window
        // variable.
        WebScriptHelper.injectWindowVariable(webView, "__JM_NETWORK__", WebScriptHelper.networkTypeName(networkType));
    }


    /**
     * Checks in order: an open JS board is dismissed, then the nav handler gets a chance, then
     * page history is stepped back. Returning false lets the host handle the press itself.
     */
    public boolean handleBackPressed() {
        if (mainHandler.dismissJsBoard()) {
            return true;
        }
        if (navHandler != null) {
            if (navHandler.handleBackPressed()) {
                return true;
            }
        }
        if (webView != null && webView.canGoBack()) {
            if (hasNavBar()) {
                // Showing the close button after stepping back lets the user leave the page
                // without walking through all of its history.
                leftButton.setVisibility(View.VISIBLE);
            }
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The window resizes for the keyboard and starts with it hidden; the host's activity must
     * already exist when the controller is built.
     */
    private void initSoftInputMode() {
        host.getMyActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The host must forward its activity results here so the WebView can deliver them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        webView.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Orientation changes only adjust the nav bar, and only when a NavBarHandler exists.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (navHandler != null) {
            navHandler.adjustNavForOrientation(newConfig);
        }
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }


    /**
     * Destroys the view first, then releases the bridge and the injector; the controller should
     * not be used afterwards.
     */
    public void onDestroy() {
        // 尽量提早去释放内存
        webView.destroy();
        if (bridge != null) {
            bridge.destroy();
        }
        injector.release();
    }

}
