/*
 * Invokes a React Native bridge callback with the given arguments, skipping a null callback and
 * logging any exception from the call instead of throwing it.
 */
package com.weltetia.common.jdreactFramework.utils;

import com.facebook.react.bridge.Callback;

public class CallbackUtils extends JsonBundleConverter {
    final static String TAG2 = "b";

    //安全调用callback
    public static void invokeCallback(Callback callback, Object ... objects) {
        try {
            if (callback != null) {
                callback.invoke(objects);
            }
        } catch (Exception e) {
            LogUtils2.error(TAG2, e.toString());
        }
    }
}
