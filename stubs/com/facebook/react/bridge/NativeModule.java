// Stand-in for the React Native bridge type NativeModule: a Java module that JavaScript finds by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();

    /** Called by the host when its context goes away. */
    void onCatalystInstanceDestroy();
}
