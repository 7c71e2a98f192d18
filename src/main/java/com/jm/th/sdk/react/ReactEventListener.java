/*
 * Contract for receiving the React Native application context and being told when a named page
 * appears.
 */
package com.jm.th.sdk.react;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * react event listener
 */
public interface ReactEventListener {

    void sendPageAppearEvent(String pageName);

    void setReactContext(ReactApplicationContext reactContext);

}
