/*
 * One bridge per web view carries calls both ways. Page calls arrive through doCallNative on the
 * thread the web view uses for its interface, where they are parsed into a command, parameter text
 * and a callback id. Each call is posted to the main thread, and dispatch offers it to the
 * registered handlers in order. The chosen handler answers through a JsCallback, which evaluates a
 * script in the page. Native calls to the page get ids n1, n2 and so on, and their callbacks wait
 * in a map until onJsCallback takes them out. destroy notifies every handler and then drops
 * handlers, pending callbacks and the script context.
 */
package com.obdanor.protocol.bridge.js;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.logger.Logger;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.handler.base.JmJsHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The bridge of one web view, added to it as the JavaScript interface "androidjs".
 * <p>
 * Page to native: {@code androidjs.doCallNative('[{"command":"scanQRCode","param":{},"callbackId":"7"}]')};
 * the answer comes back as {@code JmJsBridge.onNativeCallback("7", {"status":"0","data":...})}.
 * Native to page: {@code JmJsBridge.callJs("method", params, "n1")}, which the page answers with
 * {@code androidjs.onJsCallback("n1", result)}.
 */
public class JmJsBridgeImpl implements JmJsBridge {

    private static final String TAG = "JmJsBridge";

    private JsContext jsContext;
    /**
     * Copy-on-write, so a handler registered while a dispatch loop runs does not break the
     * iteration. The order of registration is the order in which handlers are offered calls.
     */
    private final List<JmJsHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * Pending page answers, keyed by the id sent with doCallJs.
     */
    private final Map<String, NativeCallback> nativeCallbacks = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JmJsBridgeImpl(JsContext jsContext) {
        this.jsContext = jsContext;
    }

    @Override
    public void registerJsHandler(JmJsHandler handler) {
        handlers.add(handler);
    }

    @Override
    @JavascriptInterface
    public void doCallNative(String calls) {
        Object parsed;
        try {
            // Malformed text is logged and dropped, and the page gets no callback because no
            // callback id could be read.
            parsed = JSON.parse(calls);
        } catch (Exception e) {
            Logger.e(TAG, "bad call " + calls);
            return;
        }
        // A single object is wrapped into a one-element array. Any other JSON value, such as a
        // number or a string, leaves the array empty and nothing runs.
        JSONArray array = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray();
        if (parsed instanceof JSONObject) {
            array.add(parsed);
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject call = array.getJSONObject(i);
            final String command = call.getString("command");
            Object param = call.get("param");
            // The handler always receives the parameter as text: a string is passed as is, an
            // object or array is serialized back to JSON text, and a missing param stays null.
            final String params = param == null ? null : (param instanceof String ? (String) param : JSON.toJSONString(param));
            final BridgeCallback callback = new JsCallback(call.getString("callbackId"));
            // Posting moves each call to the main thread, where the handlers run one call at a
            // time.
            mainHandler.post(() -> dispatch(command, params, callback));
        }
    }

    /**
     * Hands a call to the handlers in the order they were registered, until one takes it.
     * Returns false when none does (the page then gets a failure).
     */
    public boolean dispatch(String command, String params, BridgeCallback callback) {
        for (JmJsHandler handler : handlers) {
            // The first handler that returns true owns the call and its callback; later handlers
            // are not asked.
            if (handler.onCall(command, params, callback)) {
                return true;
            }
        }
        Logger.w(TAG, "no handler for " + command);
        callback.callbackOnFail("unsupported: " + command);
        return false;
    }

    @Override
    public void doCallJs(String method, String params, NativeCallback callback) {
        // Ids count up from n1 for the bridge's life, so each pending answer has its own key.
        // Without a callback nothing is stored, and any answer is ignored.
        String id = "n" + nextId.incrementAndGet();
        if (callback != null) {
            nativeCallbacks.put(id, callback);
        }
        // Text starting with { or [ is inserted as a script literal. Other text is quoted as a
        // JSON string, e.g. hello becomes "hello", and null becomes the literal null.
        String args = params == null ? "null" : (looksLikeJson(params) ? params : JSON.toJSONString(params));
        // The window.JmJsBridge guard makes the script do nothing on a page that has not loaded
        // the page-side bridge.
        evaluate("window.JmJsBridge && JmJsBridge.callJs(" + JSON.toJSONString(method) + "," + args + ","
                + JSON.toJSONString(id) + ")");
    }

    /**
     * The page's answer to a {@link #doCallJs} call.
     */
    @JavascriptInterface
    public void onJsCallback(String id, String result) {
        // Uses remove rather than get, so each callback fires at most once and answered entries do
        // not stay in the map.
        NativeCallback callback = nativeCallbacks.remove(id);
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(result));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first handler that consumes the result sees it, matching dispatch's first-taker
        // rule.
        for (JmJsHandler handler : handlers) {
            if (handler.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public void destroy() {
        for (JmJsHandler handler : handlers) {
            handler.onDestroy();
        }
        handlers.clear();
        nativeCallbacks.clear();
        // Clearing the context turns later evaluate calls, including late handler answers, into
        // no-ops.
        jsContext = null;
    }

    private void evaluate(String script) {
        // Read once into a local so a destroy between the check and the posted task cannot null it
        // while in use.
        JsContext context = jsContext;
        if (context != null) {
            mainHandler.post(() -> context.evaluate(script));
        }
    }

    private static boolean looksLikeJson(String text) {
        String t = text.trim();
        return t.startsWith("{") || t.startsWith("[");
    }

    private class JsCallback implements BridgeCallback {
        private final String callbackId;

        JsCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void callback(String status, Object data) {
            // A call sent without a callbackId gets no answer script at all.
            if (callbackId == null) {
                return;
            }
            JSONObject result = new JSONObject();
            result.put("status", status);
            Object value = data;
            // Data text that parses as JSON is embedded as a JSON value, so the page receives an
            // object; if parsing fails, the raw text is sent as a string. E.g. status 0 with data
            // {"ok":true} gives {"status":"0","data":{"ok":true}}.
            if (data instanceof String && looksLikeJson((String) data)) {
                try {
                    value = JSON.parse((String) data);
                } catch (Exception e) {
                    value = data;
                }
            }
            result.put("data", value);
            evaluate("window.JmJsBridge && JmJsBridge.onNativeCallback(" + JSON.toJSONString(callbackId) + ","
                    + result.toJSONString() + ")");
        }
    }
}
