/*
 * Decides how a plugin opens. On creation it asks the server for a start command, then acts on it:
 * it opens a native screen, a web page, a React Native or mini-program screen, a toast, an
 * authorization page or a confirm dialog. Customer plugins, which have both a customerPin and a
 * pluginCategory, query IM plugin info by category. All other plugins query service startup by
 * code, version and mutual-link extras. The authorization page runs in a web view that stays
 * hidden until a page is loaded; when that page navigates to pluginAuthUrlPrefix, the server
 * request is repeated with requestByServer set to true. Most paths end by finishing the activity,
 * often after a 500 ms delay.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.amon.router.Router;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.performance.PerformanceSdk;
import com.jm.web.R;
import com.jm.web.helper.ModuleKeys;
import com.jm.web.webview.EmptyWebViewListener;
import com.jm.web.webview.JmWebView;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.net.PluginNetApi;
import com.obdanor.net.action.LoadingTransformer;
import com.obdanor.protocol.buf.ImPluginBuf;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.obdanor.protocol.buf.ServiceAuthorityBuf;
import com.obdanor.router.service.MiniProgramService;
import com.obdanor.web.api.IJmWebView;
import com.obdanor.web.util.WebLauncher;
import com.meltatix.account.UserAccountManager;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.event.EventBus2;
import com.meltatix.config.ConfigStore;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.util.ViewUtils2;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.UrlConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PluginAuthorizeActivity extends JMSimpleActivity {

    private JmWebView webView;
    private String pluginCode;
    private String pluginVersionCode;
    private String pluginCategory;
    private String serviceName;
    private String customerPin;
    private String nativePluginInfo;
    private String mutualLinkApi;
    private String mutualLinkParam;
    private String mutualLinkCallback;
    /**
     * Value of the openConfirm command's info field that opens the authorization confirm dialog;
     * any other info value makes openConfirm do nothing.
     */
    private final String authorityInfoKey = "msgAuthority";

    // URL the authorization page navigates to once the user has authorized
    private String pluginAuthUrlPrefix = "http://pluginauth.example/";

    @Override
    public int getLayoutID() {
        return R.layout.layout_webview;
    }

    @Override public String getPageID() {
        return null;
    }

    @Override protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        webView = (JmWebView) findViewById(R.id.commonWebview);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Extras must be read before the listener and the first request, because isCustomerPlugin
        // and the request parameters depend on these fields.
        loadExtras(intent);

        webView.setWebViewListener(new EmptyWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(IJmWebView ex, String url) {
                // This is an exact, case-insensitive match on the whole string, so a URL that adds
                // a path or query to the prefix is not intercepted and loads normally.
                if (url.equalsIgnoreCase(pluginAuthUrlPrefix)) {
                    // When offline, a no-network toast is shown and the activity closes; returning
                    // true stops the web view from navigating.
                    if (!AppUtils2.isNetworkConnected(mSelf)) {
                        showTipAndFinish(getString(R.string.no_net), 500);
                        return true;
                    }

                    if (!isCustomerPlugin()) {
                        // Only non-customer plugins post the update event, and it carries the
                        // plugin code.
                        EventBus2.getInstance().post("update_plugin", pluginCode);
                    }
                    // The repeated request uses requestByServer true, and its response runs
                    // through handleCommand again like the first one.
                    requestPluginInfo(true);
                    return true;
                }
                // Returning false lets the web view load every other URL itself.
                return false;
            }
        });

        requestPluginInfo(false);

        // The view stays hidden unless an openAuth command calls loadPage; the other commands
        // leave it hidden and close the activity.
        webView.setVisibility(View.GONE);
    }

    /**
     * The three mutual-link values default to an empty string, so they are never null when passed
     * to requestServiceStartup; the other fields are null when their extra is absent.
     */
    private void loadExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        pluginCode = bundle.getString("pluginCode");
        pluginVersionCode = bundle.getString("pluginVersionCode");
        pluginCategory = bundle.getString("pluginCategory");
        serviceName = bundle.getString("serviceName");
        customerPin = bundle.getString("customerPin");
        nativePluginInfo = bundle.getString("NativePluginInfo");
        mutualLinkApi = bundle.getString("mutualLinkApi", "");
        mutualLinkParam = bundle.getString("mutualLinkParam", "");
        mutualLinkCallback = bundle.getString("mutualLinkCallback", "");

    }

    /**
     * True only when both values are non-empty; for example, customerPin "p" with an empty
     * pluginCategory gives false, so the service-startup path is used.
     */
    boolean isCustomerPlugin() {
        return !TextUtils.isEmpty(customerPin) && !TextUtils.isEmpty(pluginCategory);
    }

    /**
     * biz is a JSON object whose "command" field picks the action. A parse failure, or a null
     * command (switch on a null String throws), reaches the outer catch, which shows the open_fail
     * toast and closes. A command that matches no case does nothing and leaves the activity open.
     */
    private void handleCommand(String biz, String serviceType) {
        try {
            JSONObject bizJSONJm = JSON.parseObject(biz);
            String command = bizJSONJm.getString("command");
            switch (command) {
                case "openNativePlugin":
                    // The info field is itself a JSON string, so it is parsed a second time to
                    // read the token and the native code.
                    String info = bizJSONJm.getString("info");
                    JSONObject infoParam = JSON.parseObject(info);
                    String accessToken = infoParam.getString("accessToken");
                    String nativeCode = infoParam.getString("nativeCode");
                    launchPlugin(nativeCode, accessToken);
                    break;
                case "openUrl":
                    String url = bizJSONJm.getString("url");
                    openWebPage(url);
                    break;
                case "openTip":
                    String tip = bizJSONJm.getString("tipDesc");
                    showTipAndFinish(tip, 500);
                    break;
                case "openAuth":
                    String authUrl = bizJSONJm.getString("url");
                    mNavigationBarDelegate.setTitleRes(R.string.authorization_page);
                    // When the server sends no URL, the locally built authorize URL is loaded
                    // instead.
                    loadPage(TextUtils.isEmpty(authUrl) ? buildAuthorizeUrl() : authUrl);
                    break;
                case "openRn":
                    try {
                        String urlInfo = bizJSONJm.getString("info");
                        // info is parsed as a URI. The React bundle name is the second piece of
                        // its authority split on '='; for example, authority "bundle=Foo" gives
                        // "Foo". The code and state query parameters become the screen's
                        // REACT_PARAMS.
                        Uri uri = Uri.parse(urlInfo);
                        String code = uri.getQueryParameter("code");
                        String state = uri.getQueryParameter("state");
                        String authority = uri.getAuthority();
                        String reactBundle = authority.split("=")[1];
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        bundle.putString("state", state);
                        Bundle bundleReact = new Bundle();
                        bundleReact.putString("REACT_BUNDLE", reactBundle);
                        bundleReact.putBundle("REACT_PARAMS", bundle);
                        // The service type is added only when it is non-empty.
                        if (!TextUtils.isEmpty(serviceType)) {
                            bundleReact.putString("REACT_SERVICE_TYPE", serviceType);
                        }
                        Router.build(this, "/JmReactNativeModule/JMReactActivity").with(bundleReact).navigate();
                        overridePendingTransition(0, 0);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        PerformanceSdk.logException(e);
                    } finally {
                        finish();
                    }
                    break;
                case "openMiniProgram":
                    try {
                        String infoMetaStr = bizJSONJm.getString("info");
                        if (!TextUtils.isEmpty(infoMetaStr)) {
                            // The app id is the text after "appId=" in the part before the first
                            // '?'. For example, "vapp/appId=abc?p=1" gives basicParams[0] =
                            // "vapp/appId=abc" and appId = "abc". If "appId=" is missing or
                            // nothing follows it, nothing is opened.
                            String[] basicParams = infoMetaStr.split("\\?");
                            if (basicParams.length > 0) {
                                String[] appIdMeta = basicParams[0].split("appId=");
                                if (appIdMeta.length > 1) {
                                    String appId = appIdMeta[1];
                                    if (!TextUtils.isEmpty(appId)) {
                                        // The payload describes a jump to a mini-program by appId,
                                        // with empty path, package URL and extras.
                                        JSONObject transObj = new JSONObject();
                                        transObj.put("category", "jump");
                                        transObj.put("des", "vapp");
                                        transObj.put("appId", appId);
                                        transObj.put("path", "");
                                        transObj.put("vapptype", "1");
                                        transObj.put("pkgurl", "");
                                        transObj.put("extras", "");
                                        MiniProgramService miniProgramService = Router.getService(
                                                MiniProgramService.class,
                                                "/JmMiniProgram/JmMiniProgramService");
                                        // When a service type is present, it is passed to the
                                        // service together with the plugin code.
                                        if (TextUtils.isEmpty(serviceType)) {
                                            miniProgramService.openMiniProgram(transObj.toJSONString());
                                        } else {
                                            miniProgramService.openMiniProgramWithService(transObj.toJSONString(), serviceType, pluginCode);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The activity closes in every case, including an empty info or a missing
                        // appId.
                        finish();
                    }
                    break;
                case "openConfirm":
                    String confirmInfo = bizJSONJm.getString("info");
                    // The positive button calls requestAuthority and the negative button calls
                    // onConfirmGiveUp; each receives the clicked View.
                    if (authorityInfoKey.equals(confirmInfo)) {
                        DialogUtils.showDoubleButtonDialog(mSelf, false,
                                getString(R.string.work_plugin_author_title),
                                getString(R.string.work_plugin_author_msg),
                                getString(R.string.work_plugin_author_positive),
                                getString(R.string.work_plugin_author_negative),
                                this::requestAuthority,
                                this::onConfirmGiveUp
                        );
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTipAndFinish(getString(R.string.open_fail), 500);
        }
    }

    /**
     * Requests authority for pluginCode with a loading indicator; results arrive on the main
     * thread, errors go to handleError, and the subscription is tied to the activity's destroy.
     */
    private void requestAuthority(View view) {
        PluginNetApi.requestServiceAuthority(pluginCode)
                .compose(new LoadingTransformer(this, getString(R.string.meltatix_load_more_loading), true))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorHandler())
                .compose(PluginAuthorizeActivity.this.bindDestroy())
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleAuthorityResponse((ServiceAuthorityBuf.ServiceAuthorityResp) o);
                    }

                    public void handleAuthorityResponse(ServiceAuthorityBuf.ServiceAuthorityResp response) {
                        if (response != null) {
                            String msg;
                            // Code 1 shows a success toast with an icon; any other code shows the
                            // server's description. Either way the activity closes after 500 ms. A
                            // null response shows nothing and leaves the activity open.
                            if (response.getCode() == 1) {
                                msg = getString(R.string.work_plugin_author_success);
                                ToastHelper.showWithIcon(mSelf, R.drawable.ic_success, msg);
                            } else {
                                msg = response.getDesc();
                                ToastHelper.show(getApplication(), msg);
                            }
                            showTipAndFinish("", 500);
                        }
                    }
                });
        // This tracking call runs as soon as the request is subscribed, not when it completes.
        PerformanceReporter.startTrackingWithSource(mSelf, "Workstation_Main_PopupClose_Forward", pluginCode);
    }

    /**
     * Giving up closes the activity after 500 ms without a toast and records the give-up event.
     */
    private void onConfirmGiveUp(View view) {
        showTipAndFinish("", 500);
        PerformanceReporter.startTrackingWithSource(mSelf, "Workstation_Main_PopupClose_Giveup", pluginCode);
    }

    /**
     * requestByServer is false on the first call from onCreate and true after the authorization
     * page reaches pluginAuthUrlPrefix. Both responses end in handleCommand.
     */
    private void requestPluginInfo(boolean requestByServer) {
        if (isCustomerPlugin()) {
            PluginNetApi.requestImPluginInfo(pluginCategory, requestByServer)
                    .compose(new LoadingTransformer(this, getString(R.string.meltatix_load_more_loading), true))
                    .compose(PluginAuthorizeActivity.this.bindDestroy())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(errorHandler())
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleImPluginResponse((ImPluginBuf.DoImPluginInfoResp) o);
                        }

                        public void handleImPluginResponse(ImPluginBuf.DoImPluginInfoResp response) {
                            // The IM response carries its command JSON in protocol, where the
                            // startup response uses biz.
                            handleCommand(response.getProtocol(), response.getServiceType());
                        }
                    });
        } else {
            // Starts the pre-launch timing; the matching call with false runs after handleCommand
            // in the response handler.
            PerformanceSdk.trackTiming(mSelf, "TS_PluginPreLaunch", true);
            PluginNetApi.requestServiceStartup(
                    pluginCode, pluginVersionCode, requestByServer,
                    mutualLinkApi, mutualLinkParam, mutualLinkCallback)
                    .compose(new LoadingTransformer(this, getString(R.string.meltatix_load_more_loading), true))

                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(errorHandler())
                    .compose(PluginAuthorizeActivity.this.bindDestroy())
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onNext(Object o) {
                            handleServiceStartupResponse((MobileServiceInfoBuf.ServiceStartupResp) o);
                        }

                        public void handleServiceStartupResponse(MobileServiceInfoBuf.ServiceStartupResp resp) {
                            handleCommand(resp.getBiz(), resp.getServiceType());
                            PerformanceSdk.trackTiming(mSelf, "TS_PluginPreLaunch", false);
                        }
                    });
        }
    }

    /**
     * In both request chains doOnError comes after observeOn(main thread), so this handler shows
     * toasts and posts to mHandler on the main thread.
     */
    @NonNull private Consumer<Throwable> errorHandler() {
        return t -> PluginAuthorizeActivity.this.handleError(t);
    }

    /**
     * A TcpFailException shows its fail message before closing; any other error closes after 500
     * ms with no toast.
     */
    private void handleError(Throwable throwable) throws Exception {
        if (throwable instanceof TcpFailException) {
            showTipAndFinish(((TcpFailException) throwable).getFailMessage(), 500);
        } else {
            showTipAndFinish("", 500);
        }
    }

    String buildAuthorizeUrl() {
        String baseUrl = ConfigStore.isTestEnvironment(mSelf) ?
                "beta-assist.example" : "assist.example";
        StringBuffer urlBuilder = new StringBuffer()
                .append("https://")
                .append(baseUrl)
                .append("/authorizeRemind/toRemind.action?pluginCode=")
                .append(pluginCode);
        if (!TextUtils.isEmpty(pluginVersionCode) && !"000000".equals(pluginVersionCode)) {
            urlBuilder.append("&versionCode=")
                    .append(pluginVersionCode);
        }
        return urlBuilder.toString();
    }

    private void loadPage(String url) {
        // The hidden web view is shown first so the loaded authorization page is visible.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    private void openWebPage(String url) {
        // The URL is converted through UrlConfig before either branch uses it.
        url = UrlConfig.toJmAssistUrl(url);
        if (isCustomerPlugin()) {
            Bundle bundle = new Bundle();
            bundle.putString("pluginCode", pluginCode);
            bundle.putString("customerPin", customerPin);
            bundle.putString("webopenurl", url);
            // Customer plugins open in ImPluginWebActivity, started from the application context.
            // Other plugins go through WebLauncher. In both cases this activity finishes
            // afterwards.
            Router.build(JmApp.getAppContext(), "/JmWorkbenchModule/ImPluginWebActivity")
                    .with(bundle).navigate();
        } else {
            if (null != serviceName) {
                WebLauncher.open(this, url, pluginCode, serviceName);
            } else {
                WebLauncher.open(this, url, pluginCode, null);
            }
        }
        // The activity closes right after navigation on both branches.
        finish();
    }

    /**
     * Looks up the module config for the native code; if none exists, a low-version tip is shown
     * and the activity closes. Each launch passes the config's appKey and secret and the access
     * token signed by the config, then closes with no transition animation.
     */
    public void launchPlugin(String nativePluginCode, String accessToken) {
        ModuleKeys.ModuleConfig moduleConfig = ModuleKeys.getModuleConfig(nativePluginCode);
        if (null == moduleConfig) //not found
        {
            String tip = mSelf.getString(R.string.low_version_warn);
            showTipAndFinish(tip, 500);
            return;
        }

        // The mobilepromotion plugin opens a fixed React Native bundle with service type "2". It
        // adds the current account's pin and belong ID, and passes the signed token under
        // "accessToken" instead of "encryToken".
        if ("mobilepromotion".equals(nativePluginCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("appKey", moduleConfig.appKey);
            bundle.putString("appSecret", moduleConfig.secret);
            bundle.putString("accessToken", moduleConfig.sign(accessToken));
            bundle.putString("pin", UserAccountManager.getCurrentAccount().getPin());
            bundle.putString("venderId", UserAccountManager.getCurrentAccount().getBelongID());

            Bundle bundleRN = new Bundle();
            bundleRN.putString("REACT_BUNDLE", "JDReactJDMPromotion");
            bundleRN.putBundle("REACT_PARAMS", bundle);
            bundleRN.putString("REACT_SERVICE_TYPE", "2");
            Router.build(mSelf, "/JmReactNativeModule/JMReactActivity").with(bundleRN).navigate();
            overridePendingTransition(0, 0);
            finish();
        } else if (nativePluginInfo != null) {
            // nativePluginInfo is the NativePluginInfo extra; the violation list opens only when
            // its invoke field equals "punishmentListType", ignoring case, and that key is also
            // present.
            JSONObject nativeObj = JSON.parseObject(nativePluginInfo);
            if ("punishmentListType".equalsIgnoreCase(nativeObj.getString("invoke"))
                    && nativeObj.containsKey("punishmentListType")) {
                Bundle bundle = new Bundle();
                bundle.putString("appKey", moduleConfig.appKey);
                bundle.putString("appSecret", moduleConfig.secret);
                bundle.putString("encryToken", moduleConfig.sign(accessToken));
                Router.build(mSelf, "/JmWorkbenchModule/" + "ViolateListActivity")
                        .with(bundle).navigate();
                overridePendingTransition(0, 0);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("appKey", moduleConfig.appKey);
                bundle.putString("appSecret", moduleConfig.secret);
                bundle.putString("encryToken", moduleConfig.sign(accessToken));
                Router.build(mSelf, moduleConfig.path).with(bundle).navigate();
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appKey", moduleConfig.appKey);
            bundle.putString("appSecret", moduleConfig.secret);
            bundle.putString("encryToken", moduleConfig.sign(accessToken));
            Router.build(mSelf, moduleConfig.path).with(bundle).navigate();
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Dismisses the progress dialog, detaches the web view and clears its children before
     * finishing. Exceptions are caught so super.finish always runs, and the zero transition
     * removes the exit animation.
     */
    @Override
    public void finish() {
        try {
            dismissProgressDialog();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * An empty tip shows no toast. The close is posted on mHandler after delay ms, so any toast
     * appears before the activity goes away.
     */
    private void showTipAndFinish(String tip, long delay) {
        if (!TextUtils.isEmpty(tip)) {
            ToastHelper.show(getApplication(), tip);
        }
        mHandler.postDelayed(() -> {
            closeDelayed();
        }, delay);
    }

    private void closeDelayed() {
        finish();
    }

    /**
     * The web view is released and destroyed after the superclass teardown; the null check guards
     * against a view that was never found.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            ViewUtils2.release(webView);
            webView.destroy();
        }
    }
}
