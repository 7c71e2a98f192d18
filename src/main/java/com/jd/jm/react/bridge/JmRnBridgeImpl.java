/*
 * ReactEventListener that owns the pending-promise map and a NativeCallReact holding that same
 * map, and forwards page-appear events and the React context to it.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.jm.th.sdk.react.ReactEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息通信桥接
 *
 */
public class JmRnBridgeImpl implements ReactEventListener {

    private static final String TAG = "JmRnBridgeImpl";

    /**
     * The same map object is held by mNativeCallReact, whose doCallReact and destroy remove
     * entries.
     */
    private Map<String, Promise> mPromiseMap = new HashMap<>();

    private NativeCallReact mNativeCallReact = new NativeCallReact(mPromiseMap);

    @Override
    public void sendPageAppearEvent(String pageName) {
        mNativeCallReact.sendPageAppearEvent(pageName);
    }

    @Override
    public void setReactContext(ReactApplicationContext reactContext) {
        mNativeCallReact.setReactContext(reactContext);
    }
}
