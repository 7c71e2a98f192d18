/*
 * Handles "openPlugin" and "refreshPlugin" by asking another process to start a plugin for the
 * logged-in user. The plugin code comes from "serviceCode", falling back to "pluginCode". The
 * origin comes from "origin", falling back to the current page URL. ProcessApi.getLoginUser feeds
 * the user into startPluginRequest, and the same call is also dispatched to MainServiceProvider.
 * Both chains run without waiting, with errors discarded, and the page is told success at once.
 */
package com.obdanor.protocol.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.process.ProcessApi;
import com.obdanor.process.provider.MainServiceProvider;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseJsHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableSource;

import java.util.ArrayList;
import java.util.List;

public class PluginOpenHandler extends BaseJsHandler {
    private static String originKey = "origin";// 从那个页面打开插件

    public PluginOpenHandler(BridgeContext context) {
        super(context);
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        switch (functionName) {
            case "openPlugin":
            case "refreshPlugin": {
                JSONObject jsonObject = JSON.parseObject(functionParams);
                // Stays null when neither key is present, and null is then sent as the plugin
                // code.
                String serviceCode = null;
                if (jsonObject.containsKey("serviceCode")) {
                    serviceCode = jsonObject.getString("serviceCode"); //插件的id
                } else if (jsonObject.containsKey("pluginCode")) {
                    serviceCode = jsonObject.getString("pluginCode"); //插件的id
                }
                String curUrl = getJsContext().getUrl();
                String origin = (jsonObject.containsKey(originKey)) ? jsonObject.getString(originKey) : curUrl;

                // The lambda needs effectively final values, and serviceCode is assigned more than
                // once.
                final String codeCopy = serviceCode;
                final String originCopy = origin;
                ProcessApi.getLoginUser()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMapCompletable((pinUserInfo) -> {
                            return startPluginRequest(codeCopy, originCopy, pinUserInfo);
                        })
                        .subscribe(() -> {}, throwable -> {});
                MainServiceProvider.getInstance().dispatch(functionName, functionParams).subscribe(() -> {}, throwable -> {});
                // Success is reported before either asynchronous request has completed.
                callback.callbackOnSuccess((String) null);
                return true;
            }
            default: {
                return super.handle(functionName, functionParams, callback);
            }
        }
    }

    /**
     * Builds a positional list in the order plugin code, user email, origin, then the constant
     * "1", and sends it as "pluginStartup". user must be non-null because its email is read.
     */
    private static CompletableSource startPluginRequest(String code, String origin, PinUserInfo user ) throws Exception {
        List<String> objects = new ArrayList<>();
        objects.add(code);
        objects.add(user.getEmail());
        objects.add(origin);
        objects.add("1");
        return ProcessApi.sendParams("pluginStartup", objects);
    }
}
