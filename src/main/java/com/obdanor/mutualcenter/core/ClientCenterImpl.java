/*
 * Resolves MutualParam requests on the client without asking the server. searchProtocol looks the
 * api up in a fixed table. For listed apis it returns an https link of the form
 * host/JMRouter[/module]?api=…&apiParam=…, and it returns null for unlisted ones. handle first
 * offers the request to EventDispatcher's URL interceptors. It then navigates Router to a jingmai
 * URI, and if no route exists it falls back to EventDispatcher's URI matching. No state is kept;
 * every call builds its own map and builders.
 */
package com.obdanor.mutualcenter.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.amon.router.Router;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.compat.util.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ClientCenterImpl implements ClientCenter {

    private static final String MUTUAL_SCHEMA = "https";
    private static final String MUTUAL_HOST = "mutual.example";
    private static final String MUTUAL_PATH_PRE = "JMRouter";

    @Override
    public String searchProtocol(MutualParam param) {
        // An unlisted api gives null and stops here. A listed api mapped to an empty module still
        // produces a link, just without a module segment.
        String moduleName = getNativeModuleName(param.api());
        //未配置的接口不由客户端处理
        if (moduleName == null) {
            return null;
        }

        Uri.Builder builder = new Uri.Builder().scheme(MUTUAL_SCHEMA).authority(MUTUAL_HOST);

        builder.path(MUTUAL_PATH_PRE);
        // For example, "openChat" maps to "dongdong" and gives path JMRouter/dongdong, while "me"
        // maps to "" and the path stays JMRouter.
        if (!StringUtils2.isBlank(moduleName)) {
            builder.appendPath(moduleName);
        }

        builder.appendQueryParameter("api", param.api());

        // A blank param returns the link with only the api query parameter, and no apiParam.
        if (StringUtils2.isBlank(param.param())) {
            return builder.build().toString();
        }
        String p = null;
        try {
            // Decodes first because appendQueryParameter encodes again. For example, "a%3Db"
            // becomes "a=b" and ends up in the link once-encoded as "a%3Db" rather than "a%253Db".
            p = URLDecoder.decode(param.param(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // Not valid percent-encoding, so the raw value is passed on and encoded once.
            p = param.param();
        }

        builder.appendQueryParameter("apiParam", p);
        return builder.build().toString();
    }

    @Override
    public boolean handle(Context context, MutualParam param) {
        String api = param.api();
        String text = param.param();
        //先交给拦截器处理
        boolean consume = EventDispatcher.getInstance().dispatchUrlIntercept(context, api, text);
        if (consume) {
            return true;
        }
        String scheme = "jingmai";
        String authority = "router.example";
        String path = MUTUAL_PATH_PRE + "/" + api;
        Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(authority).path(path);

        // A one-element array lets the lambda write the outcome. The value returned reflects the
        // lost callback only if Router calls it before navigate() returns.
        final boolean[] success = {true};
        Bundle extras = new Bundle();
        // The raw param reaches the routed target through the query-param bundle under
        // JM_ROUTER_PARAM.
        extras.putString(JM_ROUTER_PARAM, text);
        Router.build(context, builder.toString()).setQueryParams(extras).setLostCallback(result -> {
            //路由未找到时，按 Uri 分发
            success[0] = false;
            // When no route is found, an empty param adds nothing to the URI. Otherwise it is
            // appended under the same key before the URI is dispatched, and the dispatcher's
            // answer becomes the result.
            if (!TextUtils.isEmpty(text)) {
                builder.appendQueryParameter(JM_ROUTER_PARAM, text);
            }
            success[0] = EventDispatcher.getInstance().dispatchUriMatch(context, builder.build());
        }).navigate();
        return success[0];
    }

    /**
     * Builds a fresh HashMap on every call and returns the value for api. An absent key, including
     * a null api, yields null.
     */
    public static String getNativeModuleName(String api) {
        Map<String, String> nativeModulesMap = new HashMap<>();
        nativeModulesMap.put("openMessageList", "message");
        nativeModulesMap.put("openMessageSubscribe", "message");
        nativeModulesMap.put("openMessageSubscibeDetail", "message");
        nativeModulesMap.put("openChat", "dongdong");
        nativeModulesMap.put("openSettings", "setting");
        nativeModulesMap.put("openCustomerService", "feedback");
        nativeModulesMap.put("openFeedback", "feedback");
        nativeModulesMap.put("openSuggest", "feedback");
        nativeModulesMap.put("openHelp", "feedback");
        nativeModulesMap.put("openPlugin", "plugins");
        nativeModulesMap.put("openUrl", "webview");
        nativeModulesMap.put("openJmOsApi", "webview");
        nativeModulesMap.put("openLiveDetail", "mtt");
        nativeModulesMap.put("openVideoDetail", "mtt");
        nativeModulesMap.put("openMyServiceNos", "mtt");
        nativeModulesMap.put("openServiceNos", "mtt");
        nativeModulesMap.put("openServiceNoDetail", "mtt");


        // These keys are known to the client but carry no module, so their links have no module
        // segment.
        nativeModulesMap.put("work", "");
        nativeModulesMap.put("message", "");
        nativeModulesMap.put("market", "");
        nativeModulesMap.put("mq", "");
        nativeModulesMap.put("me", "");


        return nativeModulesMap.get(api);
    }
}
