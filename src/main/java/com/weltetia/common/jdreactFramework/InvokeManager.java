/*
 * Lazily created singleton that forwards a call to one registered invoker.
 */
package com.weltetia.common.jdreactFramework;

import com.weltetia.common.jdreactFramework.utils.LogUtils2;

public class InvokeManager {
    private static String TAG = "c";
    private static InvokeManager instance;
    private Invoker commonInvokeInterface;

    public interface Invoker {
        void invoke();
    }

    private InvokeManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static InvokeManager getInstance() {
        if (instance == null) {
            instance = new InvokeManager();
        }
        return instance;
    }

    public void invokeCommonInterface() {
        Invoker invoker = this.commonInvokeInterface;
        if (invoker != null) {
            invoker.invoke();
        } else if (ReactEnv.getInstance().isDebug()) {
            LogUtils2.error(TAG, "commonInvokeInterface is null!!");
        }
    }
}
