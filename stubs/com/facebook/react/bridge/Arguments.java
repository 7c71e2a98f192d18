// Stand-in for the React Native bridge type Arguments: makes the maps and arrays handed to JavaScript.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;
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

    /** An array holding the given Java values; nested maps and lists are converted too. */
    public static WritableArray makeNativeArray(List<Object> objects) {
        return JavaOnlyArray.from(objects);
    }

    /** A map of a Bundle's values; nested Bundles become nested maps. */
    public static WritableMap fromBundle(Bundle bundle) {
        return makeNativeMap(toMap(bundle));
    }

    private static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value instanceof Bundle ? toMap((Bundle) value) : value);
        }
        return map;
    }
}
