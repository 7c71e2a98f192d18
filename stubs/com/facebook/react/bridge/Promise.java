// Stand-in for the React Native bridge type Promise: a JavaScript promise a native method settles.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);
}
