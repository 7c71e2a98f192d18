/*
 * Wraps a routed web engine view in a FrameLayout that adds a progress bar, a tap-to-reload error
 * view and a JavaScript bridge, and forwards most IJmWebView calls to that inner engine.
 * Construction reads the progress bar attribute, then stacks error view, engine and progress bar
 * as children, configures settings and user agent, installs the bridge as androidjs, and for
 * SystemWebView engines adds a LoadMonitor as errorMonitor. Engine events pass first through
 * internalListener, which updates the progress bar, loading flag and error view and injects the
 * monitor script, then notifies the listener from setWebViewListener. Failure reports swap the
 * engine for the error view; reload and goBack swap it back first.
 */
package com.jm.web.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.web.flavor.WebViewHelper;
import com.jd.jm.logger.Logger;
import com.jd.jm.util.AppInfoUtil;
import com.jd.jm.util.DisplayUtil;
import com.weltetia.amon.router.Router;
import com.jm.performance.PerformanceSdk;
import com.jm.web.R;
import com.jm.web.core.SystemWebView;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.bridge.js.JmJsBridgeImpl;
import com.obdanor.protocol.bridge.js.JsContext;
import com.obdanor.protocol.handler.DefaultJsHandler;
import com.obdanor.protocol.handler.base.JmJsHandler;
import com.obdanor.router.service.WebviewService;
import com.obdanor.web.api.IJmWebView;
import com.obdanor.web.api.JmFileChooserParams;
import com.obdanor.web.api.JmHitTestResult;
import com.obdanor.web.api.JmWebSettings;
import com.obdanor.web.api.WebViewListener;
import com.meltatix.config.AppConfig;
import com.meltatix.language.LanguageManager;

/**
 * WebView视图，采用代理模式设计
 */
public class JmWebView extends FrameLayout implements JsContext, IJmWebView {
    /**
     * Inner engine view that most calls are forwarded to; destroy sets it to null.
     */
    IJmWebView webView;
    JmJsBridge jsBridge;
    /**
     * Stays null unless the engine is a SystemWebView, so page finishes inject nothing for other
     * engines.
     */
    LoadMonitor errorMonitor;
    /**
     * Set by callers and null-checked at every use, so it may stay unset.
     */
    WebViewListener webViewListener;
    private ProgressBar progressBar;
    private View errorView;
    /**
     * True while the last reported progress is anything but 100.
     */
    public boolean loading = false;
    /**
     * Callback from the latest file chooser request, answered by onFileChooserResult.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Defaults to true; the XML attribute or setShowProgressBar can turn it off.
     */
    private boolean needProgressBar = true;

    public JmWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because setupProgressBar applies needProgressBar when it
        // creates the bar.
        applyAttributes(attrs);
        init(context);
    }

    public JmWebView(Context context) {
        this(context, null);
    }

    void applyAttributes(AttributeSet attrs) {
        // A null set, as from the one-argument constructor, leaves needProgressBar at true.
        if (null == attrs) {
            return;
        }
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.jmui_JmWebView);

        needProgressBar = a.getBoolean(R.styleable.jmui_JmWebView_jmui_needProgressBar, true);

        a.recycle();
    }

    public void setShowProgressBar(boolean need) {
        this.needProgressBar = need;
        // Before init the bar does not exist yet, so only the flag is kept and setupProgressBar
        // applies it later.
        if (progressBar != null) {
            progressBar.setVisibility(needProgressBar ? View.VISIBLE : View.GONE);
        }
    }

    private void init(Context context) {
        // Children stack in add order, so the error view lies beneath the engine and the progress
        // bar sits on top.
        createErrorView(context);

        createWebView(context);
        // Settings, bridge and monitor all need the engine from createWebView, so these steps must
        // stay after it.
        configureWebSettings();
        setupJsBridge();
        //显示webview加载进度条
        setupProgressBar(context);
        //设置loadMonitor监听加载是否成功
        if (webView instanceof SystemWebView) {
            // Only SystemWebView engines get the load monitor; other engines rely on
            // onReceivedError alone.
            setupErrorMonitor();
        }
    }

    /**
     * internalListener is a field initializer, so it already exists when installed here, and page
     * events reach webViewListener only through it.
     */
    private void configureWebSettings() {
        //使webview加速
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Hardware layers above KitKat (API 20 and up), software layers on KitKat and older.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //外部针对webview回调
        webView.setWebViewListener(internalListener);

        //消除滚动条
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);

        //配置webview属性
        JmWebSettings websettings = getWebSettings();

        //开启Js解释效果开关
        websettings.setJavaScriptEnabled(true);
        websettings.setPluginsEnabled(true);
        websettings.setSupportMultipleWindows(false);
        websettings.setSupportZoom(false);
        websettings.setBuiltInZoomControls(false);
        websettings.setCacheMode(WebViewHelper.getInvalidId());
        applyDefaultSettings();
        websettings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());

        // This later call replaces the false set above, leaving multiple windows enabled.
        websettings.setSupportMultipleWindows(true);

        websettings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may not load HTTP subresources; the setting exists only from Lollipop
            // on, hence the version check.
            websettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Runs after the other settings and starts from the engine's current user agent string.
        setUserAgent();
        if (AppConfig.isDebug()){
            // Remote debugging of page content is turned on only in debug builds.
            websettings.setWebContentsDebuggingEnabled(true);
        }

    }

    /**
     * Builds the agent from the engine default D, session info S, app version V and client info C
     * as jmapp;jdlog;Android;SD;JM_ANDROID/V C, or D;JM_ANDROID/V C when S is null; it is only
     * called from configureWebSettings, since a second call would prefix the modified string
     * again.
     */
    private void setUserAgent() {
        String webviewUA = getWebSettings().getUserAgentString();
        //JDLog标识
        String jdLog = PerformanceSdk.getSessionInfo(getContext());
        StringBuilder ua = new StringBuilder();

        if (jdLog != null) {
            ua.append("jmapp;jdlog;Android;");
            ua.append(jdLog);
        }
        ua.append(webviewUA).append(";")
                .append("JM_ANDROID/").append(AppInfoUtil.getVersionName(getContext())).append(" ")
                .append(LanguageManager.getInstance().getClientInfo());
        getWebSettings().setUserAgentString(ua.toString());
    }


    /**
     * Enables image loading, DOM storage, app cache and database storage and unblocks network
     * images; configureWebSettings also calls it before setting the cache path.
     */
    public void applyDefaultSettings() {
        getWebSettings().setLoadsImagesAutomatically(true);
        getWebSettings().setDomStorageEnabled(true);
        getWebSettings().setBlockNetworkImage(false);
        getWebSettings().setAppCacheEnabled(true);

        getWebSettings().setDatabaseEnabled(true);
    }


    /*=======================自定义辅助功能======================*/

    //页面加载监听器 主要是监听错误页面
    private void setupErrorMonitor() {
        //LoadMonitor为一个监听页面加载情况的工具类
        errorMonitor = new LoadMonitor(new LoadMonitor.LoadCompletedListener() {
            @Override
            public void onLoadCompleted(String url, boolean succeed) {
                // Only failures act; a successful report leaves the views as they are.
                if (!succeed) {
                    // post queues showErrorView on this view's message queue, so it runs after the
                    // current callback returns.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorView();

                        }
                    });
                }
            }
        });
        // The name must match window.errorMonitor in LoadMonitor's script, or the page's report
        // never arrives.
        addJavascriptInterface(errorMonitor, "errorMonitor");
    }


    /*=======================业务针对bridge相关=======================*/

    public <T extends JmJsHandler> T registerHandler(T handler) {
        // Returns the argument with its own type, so a handler can be registered and kept in one
        // expression.
        jsBridge.registerJsHandler(handler);
        return handler;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded unchanged to the bridge; throws after destroy, when jsBridge is null.
        jsBridge.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupJsBridge() {
        //开启Js开关
        getWebSettings().setJavaScriptEnabled(true);

        jsBridge = new JmJsBridgeImpl(this);
        // Page scripts reach the bridge as window.androidjs.
        addJavascriptInterface(jsBridge, "androidjs");
        // DefaultJsHandler is registered before any caller can add handlers through
        // registerHandler.
        registerHandler(new DefaultJsHandler(this));
    }


    /*===============辅助功能======================*/
    //显示自定义进度条
    private void setupProgressBar(Context context) {
        // Horizontal determinate bar; onProgressChanged feeds it values from 0 to 100, the default
        // maximum.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Height comes from DisplayUtil.roundProduct of 2 and scaledDensity, so it follows screen
        // density and the user's font scale.
        int progressHeight = DisplayUtil.roundProduct(2, getResources().getDisplayMetrics().scaledDensity);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressHeight));
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.jm_webview_progress_bg));
        addView(progressBar);
        // Applies the flag read from attributes, hiding the new bar when it is off.
        setShowProgressBar(needProgressBar);
    }

    private void createWebView(Context context) {
        // The engine comes from the router service at this path; its concrete type decides whether
        // the load monitor is installed.
        webView = Router.getService(WebviewService.class, "/JmWebview/WebviewService").createView(context);
        // The cast needs the service to return a View; the engine fills the whole frame.
        addView((View) webView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    //创建错误页，点击后重新加载
    private void createErrorView(Context context) {
        errorView = WebViewHelper.createEmptyView(context, this, context.getString(R.string.web_error_tip), null);
        addView(errorView);
        errorView.setVisibility(GONE);

        // The error view starts hidden; tapping it calls reload, which swaps the engine back in.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /**
     * 设置错误页的背景资源(不使用时,不调用此方法)
     *
     * @param id 传入 R.resourcesId
     */
    public void setErrorBackground(int id) {
        if (errorView != null) {
            // Finds the image with id emptyIV inside the error view; if the layout has none,
            // nothing changes.
            ImageView emptyIV = (ImageView) errorView.findViewById(R.id.emptyIV);
            if (emptyIV != null)
                emptyIV.setBackgroundResource(id);
        }
    }


    /**
     * Hides the progress bar and engine behind the error view and passes an empty title to the
     * external listener.
     */
    private void showErrorView() {
        errorView.setVisibility(VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        webView.setVisibility(GONE);
        if (webViewListener != null) {
            webViewListener.onReceivedTitle(this.webView, "");
        }
    }

    /**
     * Undoes showErrorView; the bar comes back only when needProgressBar is set, and
     * onProgressChanged hides it again at 100.
     */
    private void showWebView() {
        errorView.setVisibility(GONE);
        if (progressBar != null && needProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
        webView.setVisibility(View.VISIBLE);
    }

    /*================ 自定义 接口 ===========================*/
    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean isX5() {
        return webView.isX5();
    }

    @Override
    public void backToTop() {
        if (webView != null) {
            webView.backToTop();
        }
    }

    @Override
    public JmWebSettings getWebSettings() {
        return webView.getWebSettings();
    }

    @Override
    public void evaluateJavascript(String javascript) {
        // A NullPointerException, whether from a null webView after destroy or from inside the
        // engine call, is swallowed.
        try {
            webView.evaluateJavascript(javascript);
        } catch (NullPointerException e) {
            //webView为null时忽略
        }
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void setLayerType(int layerType, @Nullable Paint paint) {
        webView.setLayerType(layerType, paint);
    }

    @Override
    public Activity getActivity() {
        return webView.getActivity();
    }

    @Override
    public boolean canGoBack() {
        if (webView == null){
            return false;
        }
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        //如果页面错误 优先返回页面没有错的状态
        showWebView();
        // showWebView runs first, so backing out of an error state shows the engine's previous
        // page instead of leaving the error view up.
        webView.goBack();
    }

    @Override
    public void onFileChooserResult(Uri[] uris) {
        // Nothing happens if no chooser request has stored a callback.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(uris);
        }
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void reload() {
        // The engine is made visible before reloading so the new load is not hidden behind the
        // error view.
        showWebView();
        webView.reload();
    }

    @Override
    public void callJs(String method, String params, NativeCallback callback) {
        jsBridge.doCallJs(method, params, callback);
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            // Any Throwable is caught; if its stack trace text names one of three missing-WebView
            // errors it is printed and ignored, otherwise it is rethrown unchanged.
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            String errorMessage = Log.getStackTraceString(e);
            //系统WebView无法加载时忽略该异常
            if (errorMessage.contains("android.content.pm.PackageManager$NameNotFoundException") || errorMessage.contains("java.lang.RuntimeException: Cannot load WebView") || errorMessage.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                e.printStackTrace();
            } else {
                throw e;
            }
        }
    }

    @Override
    public void destroy() {
        // Releases engine then bridge and nulls both; afterwards only null-checked members such as
        // loadUrl, backToTop, canGoBack, evaluateJavascript and setOnLongClickListener may be
        // called, and a second destroy throws.
        webView.destroy();
        webView = null;
        jsBridge.destroy();
        jsBridge = null;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the inner engine changes visibility; the frame, error view and progress bar keep
        // theirs.
        webView.setVisibility(visibility);
    }

    @Override
    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public void evaluate(String javascript) {
        evaluateJavascript(javascript);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        // Long clicks go to the engine when it exists; before creation or after destroy the frame
        // itself takes the listener.
        if (webView != null) {
            webView.setOnLongClickListener(onLongClickListener);
        } else {
            super.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    public JmHitTestResult getJmHitTestResult() {
        return webView.getJmHitTestResult();
    }

    /**
     * 内部监听器，处理后再通知外部监听器
     */
    WebViewListener internalListener = new WebViewListener() {
        @Override
        public boolean shouldOverrideUrlLoading(IJmWebView webView, String url) {
            // Logs every URL with the engine type before deciding.
            Logger.log("isX5:" + webView.isX5() + "shouldOverrideUrlLoading", url);
            // True only when an external listener claims the URL; otherwise false lets the engine
            // load it.
            if (webViewListener != null && webViewListener.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(IJmWebView webView, String url) {
            // The monitor script is injected after every finished page, before the external
            // listener is told.
            if (errorMonitor != null) {
                errorMonitor.injectMonitorScript(webView);
            }
            if (webViewListener != null) {
                webViewListener.onPageFinished(webView, url);
            }
        }

        @Override
        public void onReceivedTitle(IJmWebView webView, String title) {
            if (webViewListener != null) {
                webViewListener.onReceivedTitle(webView, title);
            }
        }

        @Override
        public void onPageStarted(IJmWebView webView, String url) {
            if (webViewListener != null) {
                webViewListener.onPageStarted(webView, url);
            }
        }

        @Override
        public void onLoadResource(IJmWebView webView, String url) {
            if (webViewListener != null) {
                webViewListener.onLoadResource(webView, url);
            }
        }

        @Override
        public void onResourceReceived(IJmWebView webView, Uri uri, int type, String ext) {
            if (webViewListener != null) {
                webViewListener.onResourceReceived(webView, uri, type, ext);
            }
        }

        //弹出文件上传对话框
        @Override
        public boolean onShowFileChooser(IJmWebView webView, ValueCallback<Uri[]> filePathCallback, JmFileChooserParams fileChooserParams) {
            // Kept so onFileChooserResult can deliver the chosen URIs later.
            fileChooserCallback = filePathCallback;
            if (webViewListener != null) {
                // The external listener's return value is ignored; the request always continues to
                // the bridge below.
                webViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            String innerMethodName = "onShowFileChooser";
            String param = "";
            if (fileChooserParams != null) {
                param = fileChooserParams.getAcceptType();
            }

            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("command", innerMethodName);
            JSONObject parames = new JSONObject();
            parames.put("cert", param);
            object.put("param", parames);
            array.add(object);
            jsBridge.doCallNative(array.toString());
            // Always true, telling the engine the chooser is handled and its callback will be
            // answered later.
            return true;
        }

        @Override
        public void onProgressChanged(IJmWebView webView, int progress) {
            // Example: progress 40 sets loading true and shows the bar at 40; progress 100 sets
            // loading false and hides it.
            if (progress == 100) {
                loading = false;
            } else {
                loading = true;
            }
            // With needProgressBar off the bar is never touched here, but the flag and external
            // listener still update.
            if (needProgressBar && progressBar != null) {
                if (progress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
            }
            if (webViewListener != null) {
                webViewListener.onProgressChanged(webView, progress);
            }
        }

        @Override
        public void onReceivedError(IJmWebView webview, int errorCode, CharSequence description, String failingUrl) {
            // The external listener hears of the error before the error view is decided.
            if( webViewListener!=null  ){
                webViewListener.onReceivedError( webview, errorCode, description, failingUrl );
            }

            // Whether an error swaps in the error view is left to
            // WebViewHelper.shouldShowErrorView.
            if( WebViewHelper.shouldShowErrorView() ){
                // 显示错误页面 ( 提示点击刷新
                showErrorView();
            }
        }
    };


}
