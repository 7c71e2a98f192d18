/*
 * Wraps the React activity delegate so that one lazily created bridge object is shared by the
 * custom React package handed to the framework and by callers of getRnBridge. Debug mode and
 * teardown are passed on to the object returned by getJDReact.
 */
package com.jd.jm.react.ui;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.jd.jm.react.bridge.JMReactPackage;
import com.jd.jm.react.bridge.JmRnBridgeImpl;
import com.weltetia.common.jdreactFramework.activities.JDReactActivityDelegate;
import com.jm.th.sdk.react.ReactEventListener;

public class JMReactActivity2 extends JDReactActivityDelegate {

    JmRnBridgeImpl bridge;

    public JMReactActivity2(Activity mActivity, String bundlePath, String moduleName, Bundle bundle) {
        super(mActivity, bundlePath, moduleName, bundle, 1);
    }

    @Override
    public ReactPackage getCustomReactPackage() {
        ensureRnBridge();
        return new JMReactPackage(bridge);
    }

    /**
     * Lazy creation means getCustomReactPackage and getRnBridge hand out the same bridge,
     * whichever of them runs first.
     */
    private void ensureRnBridge() {
        if (bridge == null) {
            bridge = new JmRnBridgeImpl();
        }
    }

    public ReactEventListener getRnBridge() {
        ensureRnBridge();
        return bridge;
    }

    public void setDebug(boolean isDebug) {
        getJDReact().setDebugMode(isDebug);
    }

    public void destroyJDReact(){
        getJDReact().destroy();
    }
}
