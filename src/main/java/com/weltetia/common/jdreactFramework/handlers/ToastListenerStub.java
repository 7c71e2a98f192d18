/*
 * Logs each toast message at debug level under ToastTagSource's simple name instead of showing it;
 * duration and gravity are ignored.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeToastModule;

public class ToastListenerStub implements  JDReactNativeToastModule.NativeToastModuleListener {

    private static final String TAG = ToastTagSource.class.getSimpleName();

    @Override
    public void show(String message, int duration, int gravity) {
        android.util.Log.d(TAG, message);
    }
}
