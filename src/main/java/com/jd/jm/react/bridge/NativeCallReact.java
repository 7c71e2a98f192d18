/*
 * Sends native events to JS through DeviceEventManagerModule and settles pending promises, keyed
 * by callback id, in a map shared with its owner. setReactContext must come before eventEmitter,
 * while sendPageAppearEvent does nothing until it has a context.
 */
package com.jd.jm.react.bridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jd.jm.util.LogUtil;

import java.util.Map;

public class NativeCallReact {

    private ReactApplicationContext mReactContext;
    private Map<String, Promise> mCallMap;

    public NativeCallReact(Map<String, Promise> promiseMap) {
        mCallMap = promiseMap;
    }

    public void setReactContext(ReactApplicationContext reactContext) {
        this.mReactContext = reactContext;
    }

    public void eventEmitter(String eventNameNative) {
        WritableMap map = Arguments.createMap();
        // The event carries an empty map as its payload.
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventNameNative, map);
    }

    public void doCallReact(String callBackJson) {
        LogUtil.logWarn("doCallReact callBackJson=" + callBackJson);
        try {
            JSONObject json = JSON.parseObject(callBackJson);
            // Example: {"callbackId":"7","ok":1} resolves the promise stored under "7" with
            // {"ok":1} and removes it, so it resolves at most once; an unknown or absent id does
            // nothing.
            String callbackId = (String) json.remove("callbackId");

            if (mCallMap.containsKey(callbackId)) {
                Promise promise = mCallMap.remove(callbackId);
                if (promise != null) {
                    promise.resolve(json.toString());
                }
            }

        } catch (Exception e) {
            // Malformed JSON or a non-string callbackId ends here, and no promise is settled.
            e.printStackTrace();
        }
    }

    public void sendPageAppearEvent(String page) {
        if (mReactContext == null) {
            return;
        }
        if (TextUtils.isEmpty(page)) {
            // A null page is sent as an empty string.
            page = "";
        }
        WritableMap map = Arguments.createMap();
        map.putString("event", "pageWillAppear");
        map.putString("data", page);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("notification", map);
    }

    public void destroy() {
        // Pending promises are dropped without being resolved or rejected.
        mCallMap.clear();
    }
}
