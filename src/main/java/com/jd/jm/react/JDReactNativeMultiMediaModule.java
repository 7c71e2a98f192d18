/*
 * Exposes one React Native method that hands an image URL and size, with its success and error
 * callbacks, straight to the listener given at construction; the module does no image work itself.
 */
package com.jd.jm.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jd.jm.react.bridge.listener.JDReactNativeMultiMediaModuleListener;

/**
 * 图片处理扩展
 *
 */
public class JDReactNativeMultiMediaModule extends ReactContextBaseJavaModule {
    /**
     * 图片处理的实际实现
     */
    private JDReactNativeMultiMediaModuleListener mNativeMultiMediaModuleListener;

    public JDReactNativeMultiMediaModule(ReactApplicationContext reactContext, JDReactNativeMultiMediaModuleListener listener) {
        super(reactContext);
        this.mNativeMultiMediaModuleListener = listener;
    }

    /**
     * 压缩图片并转为 Base64，交由 listener 处理
     */
    @ReactMethod
    public void imageCompressToBase64(String url, int size, Callback successCallback, Callback errorCallback) {
        // With no listener neither callback is invoked, so the JS side gets no reply at all.
        if (mNativeMultiMediaModuleListener != null){
            mNativeMultiMediaModuleListener.imageCompressToBase64(url, size, successCallback, errorCallback);
        }
    }

    @Override
    public String getName() {
        // JS looks the module up by this name.
        return "JDReactNativeMultiMediaModule";
    }
}
