/*
 * Adapts a React Native bridge Callback to the EventCallback interface, passing the arguments
 * through unchanged and doing nothing when it was built with a null callback.
 */
package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.Callback;

/**
 * 将RN的Callback包装为EventCallback，Callback为空时忽略调用
 */

public class CallbackWrapper implements EventCallback {
    private final Callback callback;

    public CallbackWrapper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(final Object... args) {
        if (callback != null) {
            callback.invoke(args);
        }
    }

}
