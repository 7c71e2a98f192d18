// Stand-in for the React Native bridge type Arguments: makes the maps and arrays handed to JavaScript.
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A map holding the given Java values; nested maps and lists are converted too. */
    public static WritableMap makeNativeMap(Map<String, Object> objects) {
        return JavaOnlyMap.from(objects);
    }
}
