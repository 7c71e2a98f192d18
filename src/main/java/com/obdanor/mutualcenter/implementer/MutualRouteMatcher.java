/*
 * Intercepts operation-configured URIs and dispatches them by path through a SchemeRouter. Its
 * routes cover web URLs, plugin routes, category protocol calls on a plugin, and pages opened with
 * an optional Im flag. Routes are registered once, in the constructor, and match reports whether
 * the router accepted the URI.
 */
package com.obdanor.mutualcenter.implementer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.Router;
import com.obdanor.router.service.PluginEngineService;
import com.obdanor.web.util.WebLauncher;
import com.obdanor.webutil.WebHelper;
import com.meltatix.application.JmApp;
import com.meltatix.base.callback.UriInterceptor;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.scheme.SchemeRouter;

/**
 * 运营配置路由拦截
 */
public class MutualRouteMatcher implements UriInterceptor {

    private SchemeRouter route = new SchemeRouter();

    /**
     * Each route handler reads only the URI; the context and the extra param that the router
     * passes are ignored.
     */
    public MutualRouteMatcher() {
        route.addRoute("/webview/openUrl", (context, uri, param) -> openUrl(uri));
        route.addRoute("/webview/openJmOsApi", (context, uri, param) -> openJmOsApi(uri));
        //打开插件
        route.addRoute("/plugins/openPlugin", ((context, uri, bundle) -> openPlugin(uri)));
        //打开类目协议插件
        route.addRoute("/plugins", ((context, uri, bundle) -> openCategoryProtocol(uri)));
    }

    @Override
    public boolean match(Context context, Uri uri) {
        boolean result = route.match(context, uri);
        if (result) {
            return true;
        }
        return route.match(context, uri);
    }

    /**
     * 拉起对应插件的 对应协议
     */
    private void openCategoryProtocol(Uri uri) {
        String api = uri.getQueryParameter("api");
        String serviceCode = uri.getQueryParameter("serviceCode");
        String apiParam = uri.getQueryParameter("apiParam");
        String apiCallback = uri.getQueryParameter("apiCallback");
        Logger.d("mutualcenter", "api=" + api + "|serviceCode=" + serviceCode + "|apiParam=" + apiParam + "|apiCallback=" + apiCallback);
        // All four values come straight from query parameters and may be null; they are forwarded
        // to the plugin engine without checks.
        Router.service(PluginEngineService.class, "/JmWorkbenchModule/PluginEngine").openPlugin(serviceCode, api, apiParam, apiCallback, null);
    }


    private void openUrl(Uri uri) {
        String url = uri.getQueryParameter("url");
        // A blank or missing url is dropped silently.
        if (!StringUtils2.isBlank(url)) {
            WebLauncher.open(JmApp.getAppContext(), url);
        }
    }

    private void openPlugin(Uri uri) {
        // The whole URI is handed on to WebHelper.routeService unchanged.
        WebHelper.routeService(uri);
    }

    private void openJmOsApi(Uri uri) {
        String url = uri.getQueryParameter("url");
        String serviceCode = uri.getQueryParameter("serviceCode");
        String waiterId = uri.getQueryParameter("waiterPin");
        String status = uri.getQueryParameter("Im");
        // Only the exact value Im in the Im parameter takes this branch. It passes the plugin
        // code, both pins and the url as query params to the ImPluginWebActivity route.
        if (!TextUtils.isEmpty(status) && "Im".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putString("pluginCode", serviceCode);
            bundle.putString("waiterPin", waiterId);
            bundle.putString("customerPin", uri.getQueryParameter("customerPin"));
            bundle.putString("webopenurl", url);
            Router.build(JmApp.getAppContext(), "/JmWorkbenchModule/ImPluginWebActivity")
                    .setQueryParams(bundle).navigate();
        } else {
            // Otherwise, a non-blank service code opens the url together with that code; with no
            // service code, only a non-blank url is opened.
            if (!StringUtils2.isBlank(serviceCode)) {
                WebLauncher.open(JmApp.getAppContext(), url, serviceCode, null);
            } else {
                if (!StringUtils2.isBlank(url)) {
                    WebLauncher.open(JmApp.getAppContext(), url);
                }
            }
        }
    }

}
