// Stand-in for the React Native bridge type ReadableMap: a JavaScript object as native code reads it.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    ReadableType getType(String name);

    /** The map as plain Java values: nested maps become HashMaps, nested arrays ArrayLists. */
    HashMap<String, Object> toHashMap();
}
