// Stand-in for the React Native bridge type JavaOnlyMap: a WritableMap kept in Java (numbers stored as double, as JavaScript has them).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {

    private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Invalid value " + value + " for a JavaScript value");
    }

    /** A plain Java value as JavaScript sees it: maps and lists become JavaOnlyMap/JavaOnlyArray. */
    static Object fromJava(Object value) {
        if (value instanceof Map) {
            JavaOnlyMap map = new JavaOnlyMap();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.mBackingMap.put(String.valueOf(e.getKey()), fromJava(e.getValue()));
            }
            return map;
        } else if (value instanceof Iterable) {
            JavaOnlyArray array = new JavaOnlyArray();
            for (Object o : (Iterable<?>) value) {
                array.add(fromJava(o));
            }
            return array;
        } else if (value instanceof Object[]) {
            return fromJava(java.util.Arrays.asList((Object[]) value));
        } else if (value instanceof Number && !(value instanceof Double)) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Character) {
            return value.toString();
        }
        typeOf(value);
        return value;
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    /** Builds a map from a plain Java map, converting nested values. */
    public static JavaOnlyMap from(Map<String, ?> map) {
        // Nested maps, lists and Object arrays become JavaOnlyMap or JavaOnlyArray, other numbers
        // become double, a Character becomes a String, and null gives an empty map, while the
        // library's from copies the entries as they are.
        return (JavaOnlyMap) fromJava(map == null ? new HashMap<String, Object>() : map);
    }

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mBackingMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mBackingMap.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mBackingMap.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) mBackingMap.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) mBackingMap.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) mBackingMap.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(mBackingMap.get(name));
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : mBackingMap.entrySet()) {
            result.put(e.getKey(), toJava(e.getValue()));
        }
        return result;
    }

    @Override
    public void putNull(String key) {
        mBackingMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mBackingMap.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mBackingMap.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaOnlyMap && mBackingMap.equals(((JavaOnlyMap) o).mBackingMap);
    }

    @Override
    public int hashCode() {
        return mBackingMap.hashCode();
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
