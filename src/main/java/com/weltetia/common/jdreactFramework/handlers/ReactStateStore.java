/*
 * Keeps React Native state in memory under string keys for the multimedia module's save, get and
 * remove calls: WritableMap values go in one HashMap and WritableArray values in another, so one
 * key can hold one of each without clashing. It is also typed as an activity-result callback.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeMultiMediaModule;
import com.weltetia.common.jdreactFramework.modules.JDReactOnActivityResultCallBack;

import java.util.HashMap;

/**
 * 状态保持 Manager
 */
public class ReactStateStore implements JDReactNativeMultiMediaModule.NativeMultiMediaModuleListener, JDReactOnActivityResultCallBack {

    private static final String TAG = "l";

    /**
     * Public, so other code can read or change entries directly; saving under an existing key
     * replaces the earlier value.
     */
    public HashMap<String, WritableMap> stateMap = new HashMap<>();
    public HashMap<String, WritableArray> stateArrayMap = new HashMap<>();

    @Override
    public void saveState(String key, WritableMap state) {
        stateMap.put(key, state);
    }

    @Override
    public void saveStateArray(String key, WritableArray state) {
        stateArrayMap.put(key, state);
    }

    @Override
    public WritableMap getState(String key) {
        // Returns null for a key that was never saved or has since been removed.
        return stateMap.get(key);
    }

    @Override
    public WritableMap removeState(String key) {
        // Returns the removed value, or null if the key held nothing; later getState calls for
        // that key return null.
        return stateMap.remove(key);
    }

    @Override
    public WritableArray getStateArray(String key) {
        return stateArrayMap.get(key);
    }

    @Override
    public WritableArray removeStateArray(String key) {
        return stateArrayMap.remove(key);
    }

    private static String videoRecordActivityName =
            "com.weltetia.common.jdreactFramework.activities.JDReactVideoRecordActivity";
    private static String fullScreenActivityName =
            "com.weltetia.common.jdreactFramework.activities.JDReactFullScreenVideoActivity";
}
