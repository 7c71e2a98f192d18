// Stand-in for the React Native bridge type ReadableArray: a JavaScript array as native code reads it.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {

    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    ReadableType getType(int index);

    /** The array as plain Java values: nested maps become HashMaps, nested arrays ArrayLists. */
    ArrayList<Object> toArrayList();
}
