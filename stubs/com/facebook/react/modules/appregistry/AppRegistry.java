// Stand-in for the React Native JavaScript module AppRegistry: native code asks JavaScript to run a registered
// application (a page's module) with its props.
package com.facebook.react.modules.appregistry;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface AppRegistry extends JavaScriptModule {

    void runApplication(String appKey, WritableMap appParameters);
}
