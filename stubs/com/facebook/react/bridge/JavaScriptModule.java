// Stand-in for the React Native bridge type JavaScriptModule: marks an interface whose calls go to JavaScript.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
