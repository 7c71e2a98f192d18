/*
 * Carries out a mutual protocol according to mutualParam.type. Type 1 rewrites a JMRouter URI into
 * an in-app route, type 3 opens the plugin named by the URI's serviceCode, and any other type goes
 * to the web fallback. When the router finds no page for a native route, the URI is offered to the
 * event dispatcher and, failing that, opened as a web page.
 */
package com.obdanor.mutualcenter.implementer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.Router;
import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.exception.NotFindMutualProtocol;
import com.obdanor.router.service.PluginEngineService;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.scheme.SchemeBuilder;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 直接实现对应的内容
 */
public class SingleImplementerImpl implements SingleImplementer {


    @Override
    public void handler(Context context, MutualParam mutualParam, StatInfo info) {

        // A null param or a blank routing string leaves nothing to parse, so nothing is opened.
        if (mutualParam == null) {
            return;
        }

        Logger.d("mutualcenter", "SingleImplementerImpl adapter " + mutualParam.routing());

        if (StringUtils2.isBlank(mutualParam.routing())) {
            return;
        }
        Uri uri = Uri.parse(mutualParam.routing());
        switch (mutualParam.type()) {
            case 1:
                nativeProtocolAdapter(context, uri);
                break;
            case 3:
                openProtocolAdapter(context, mutualParam, uri, info);
                break;
            default:
                NotFindMutualProtocol.handler(context, mutualParam.routing());
                break;
        }
    }

    /**
     * 路由请求
     */
    private void nativeProtocolAdapter(Context context, Uri uri) {

        String path = uri.getPath();
        if (!StringUtils2.isBlank(path)) {
            // Every occurrence of /JMRouter is stripped; a URI with no path yields an empty
            // prefix.
            path = path.replace("/JMRouter", "");
        } else {
            path = "";
        }
        String api = uri.getQueryParameter("api");
        String apiParam = uri.getQueryParameter("apiParam");
        String url = path + "/" + api;

        Uri.Builder builder = SchemeBuilder.newBuilder();
        builder.path(url);

        if (!TextUtils.isEmpty(apiParam)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(apiParam);
                if (jsonObject != null) {
                    Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();
                    if (!entrySet.isEmpty()) {
                        for (Iterator<Map.Entry<String, Object>> it = entrySet.iterator(); it.hasNext(); ) {
                            Map.Entry<String, Object> entry = it.next();
                            // Values are turned into strings with String.valueOf, so nested
                            // objects become their JSON text and a null value becomes the text
                            // null.
                            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }
            } catch (Exception e) {
                // Bad apiParam JSON is logged, and the jump still goes ahead without the query
                // parameters.
                Logger.error("mutualcenter", "SingleImplementerImpl 参数转换失败 " + e.getMessage());
                e.printStackTrace();
            }
        }
        jump(context, builder.build());
    }

    /**
     * 插件的点击协议解析
     */
    private void openProtocolAdapter(Context context, MutualParam mutualParam, Uri uri, StatInfo info) {
        // serviceCode may be null; it is passed on together with the whole mutualParam and the
        // stat info.
        String serviceCode = uri.getQueryParameter("serviceCode");

        //打开插件
        Router.service(PluginEngineService.class, "/JmWorkbenchModule/PluginEngine").openPlugin(context, serviceCode, mutualParam, info);
    }

    /**
     * 跳转页面
     */
    private void jump(Context context, Uri uri) {
        Logger.d("mutualcenter", "SingleImplementerImpl jump " + uri.toString());

        // If the router has no page for the URI, the lost callback first lets
        // EventDispatcher.dispatchUriMatch claim it. Only when that returns false is the URI
        // string sent to the web fallback.
        Router.build(context, uri.toString()).setLostCallback((result) -> {
            Logger.d("mutualcenter", "SingleImplementerImpl JDRouter lost " + uri.toString());
            boolean ret = EventDispatcher.getInstance().dispatchUriMatch(context, uri);
            if (!ret) {
                Logger.d("mutualcenter", "SingleImplementerImpl unfind page" + uri.toString());
                NotFindMutualProtocol.handler(context, uri.toString());
            }
        }).navigate();


    }


}
