package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

/**
 * Keeps a script's state (maps and arrays by key) across pages, through the app's listener.
 */
public class JDReactNativeMultiMediaModule extends ReactContextBaseJavaModule {

    /**
     * Stores the state a script hands over.
     */
    public interface NativeMultiMediaModuleListener {
        void saveState(String key, WritableMap state);

        void saveStateArray(String key, WritableArray state);

        WritableMap getState(String key);

        WritableMap removeState(String key);

        WritableArray getStateArray(String key);

        WritableArray removeStateArray(String key);
    }

    private final NativeMultiMediaModuleListener listener;
    private final Object fileUploadListener;
    private final Object audioRecordListener;

    public JDReactNativeMultiMediaModule(ReactApplicationContext reactContext, NativeMultiMediaModuleListener listener,
                                         Object fileUploadListener, Object audioRecordListener) {
        super(reactContext);
        this.listener = listener;
        this.fileUploadListener = fileUploadListener;
        this.audioRecordListener = audioRecordListener;
    }

    /** Keeps a copy of the script's map under the key. */
    @ReactMethod
    public void saveState(String key, ReadableMap state) {
        listener.saveState(key, Arguments.makeNativeMap(state.toHashMap()));
    }

    /** Keeps a copy of the script's array under the key. */
    @ReactMethod
    public void saveStateArray(String key, ReadableArray state) {
        listener.saveStateArray(key, Arguments.makeNativeArray(state.toArrayList()));
    }

    /** The success callback gets the stored map; fail is called when none is stored. */
    @ReactMethod
    public void getState(String key, boolean remove, Callback success, Callback fail) {
        WritableMap state = remove ? listener.removeState(key) : listener.getState(key);
        if (state == null) {
            fail.invoke();
        } else {
            success.invoke(state);
        }
    }

    /** The success callback gets the stored array; fail is called when none is stored. */
    @ReactMethod
    public void getStateArray(String key, boolean remove, Callback success, Callback fail) {
        WritableArray state = remove ? listener.removeStateArray(key) : listener.getStateArray(key);
        if (state == null) {
            fail.invoke();
        } else {
            success.invoke(state);
        }
    }

    @Override
    public String getName() {
        return "JDReactNativeMultiMediaModule";
    }
}
