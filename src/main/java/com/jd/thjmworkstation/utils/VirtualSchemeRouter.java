/*
 * Turns an intent whose URI has a scheme starting with openjdths and the host virtual into an
 * in-app navigation. route takes the params query value, parses it as JSON and converts it with
 * toBundle. It removes category and des from the bundle and hands the rest to dispatch, which
 * picks a handler by des. Each handler reads its own keys and returns without action when they are
 * missing.
 */
package com.jd.thjmworkstation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.jd.framework.json.JDJSONObject;
import com.jd.jm.react.ui.JMReactActivity;
import com.weltetia.amon.router.Router;
import com.obdanor.router.service.MessageRouterService;
import com.meltatix.application.JmApp;

/**
 * 虚拟scheme跳转路由工具类
 *
 */
public class VirtualSchemeRouter {
    /**
     * 处理虚拟scheme
     *
     * @param context
     * @param intent
     */
    public static void route(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && isJdScheme(data.getScheme())) {
            if ("virtual".equals(data.getHost())) {
                String params = data.getQueryParameter("params");
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                // Quotes are stripped one at a time: "{...}" becomes {...}, and a value quoted on
                // one side only loses just that quote.
                if (params.startsWith("\"")) {
                    params = params.substring(1);
                }
                if (params.endsWith("\"")) {
                    params = params.substring(0, params.length() - 1);
                }
                // Parse errors and exceptions thrown by any handler reached through dispatch are
                // caught and printed here, so a malformed link ends in this block.
                try {
                    JDJSONObject jsonObject = JDJSONObject.parseObject(params);
                    Bundle bundle = VirtualSchemeRouter.toBundle(jsonObject);
                    String category = bundle.getString("category");
                    bundle.remove("category");
                    if (TextUtils.isEmpty(category)) {
                        return;
                    }

                    // Only the jump category leads anywhere; any other category is parsed and then
                    // dropped.
                    if ("jump".equals(category)) {
                        String des = bundle.getString("des");
                        bundle.remove("des");
                        if (TextUtils.isEmpty(des)) {
                            return;
                        }
                        dispatch(context, des, bundle);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An unknown des value falls through to the default and does nothing.
     */
    private static void dispatch(Context context, String des, Bundle bundle) {
        switch (des) {
            case "openDongDong":
                openChat(context, bundle);
                break;
            case "threactcommon":
                openReactModule(context, bundle);
                break;
            case "thsmessage":
                openAfterSales(context, bundle);
                break;
            default:
                break;
        }
    }

    private static void openChat(Context context, Bundle bundle) {
        // toBundle turns the nested param object into a child bundle. Inside it, pin is required
        // and gid is optional.
        Bundle param = bundle.getBundle("param");
        if (param == null) {
            return;
        }

        try {
            String pin = param.getString("pin");
            if (TextUtils.isEmpty(pin)) {
                return;
            }
            Uri jmRouter = Uri.parse("JINGMAI://JINGMAI?");
            // gid and isMate are read as plain objects and stringified, so JSON numbers or
            // booleans work as well as strings. isMate is true only for the text true in any
            // letter case, and false when it is absent.
            Object gidValue = param.get("gid");
            String gid = gidValue == null ? null : gidValue.toString();
            Object isMateValue = param.get("isMate");
            String isMateStr = isMateValue == null ? null : isMateValue.toString();
            boolean isMate = Boolean.parseBoolean(isMateStr);
            // The chat is opened through the router with the application context, not the context
            // passed in.
            Router.build("/DDModule/DDInterface", "openChat")
                    .withParams(JmApp.getContext(), pin, gid, isMate)
                    .call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openReactModule(Context context, Bundle bundle) {
        String moduleName = bundle.getString("modulename");
        if (!TextUtils.isEmpty(moduleName)) {
            bundle.remove(moduleName);
            // A missing param object is replaced by an empty bundle, so the React screen always
            // receives one.
            Bundle param = bundle.getBundle("param");
            if (param == null) {
                param = new Bundle();
            }
            JMReactActivity.start(context, moduleName, param);
        }
    }


    /**
     * Case-insensitive prefix test: OpenJDThs and openjdths-x both match, while a null or empty
     * scheme does not.
     */
    private static boolean isJdScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        } else {
            String schemeLow = scheme.toLowerCase();
            return schemeLow.startsWith("openjdths");
        }
    }

    /**
     * JSON数据转换成Bundle
     *
     * @return Bundle
     */
    public static Bundle toBundle(JDJSONObject object) {
        // Copies a JSON object into a Bundle recursively, choosing the put method by the simple
        // class name of each value. Nested objects become child bundles. Any other type, such as
        // an array, is stored as its toString text.
        Bundle bundle = new Bundle();
        try {
            for (String key : object.keySet()) {
                Object value = object.get(key);
                String type = value.getClass().getSimpleName();
                switch (type) {
                    case "String":
                        bundle.putString(key, (String) value);
                        break;
                    case "Integer":
                        bundle.putInt(key, (Integer) value);
                        break;
                    case "Long":
                        bundle.putLong(key, (Long) value);
                        break;
                    case "Boolean":
                        bundle.putBoolean(key, (Boolean) value);
                        break;
                    case "JDJSONObject":
                        bundle.putBundle(key, toBundle((JDJSONObject) value));
                        break;
                    case "Float":
                        bundle.putFloat(key, (Float) value);
                        break;
                    case "Double":
                        bundle.putDouble(key, (Double) value);
                        break;
                    default:
                        bundle.putString(key, value.toString());
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 跳转到 售后
     *
     * @param context
     * @param bundle
     */
    private static void openAfterSales(Context context, Bundle bundle) {
        // Acts only when categoryCode is after_sales and the message service is registered. The
        // context is cast to Activity, so this path needs an Activity context.
        String categoryCode = bundle.getString("categoryCode");
        if ("after_sales".equals(categoryCode)) {
            MessageRouterService service = (MessageRouterService) Router.getService("/JmMessageModule/MessageService");
            if (service != null) {
                service.openAfterSales((Activity) context);
            }
        }
    }
}
