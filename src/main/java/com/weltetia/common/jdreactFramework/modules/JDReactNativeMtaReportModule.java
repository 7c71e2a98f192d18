/*
 * Forwards each of nine report calls from scripts to the app's NativeMtaReportListener, converting
 * the bridge's ReadableMap argument into a plain HashMap through toMap first. No state is kept
 * between calls; each method converts its argument and hands it over in one step.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.jdreactFramework.listener.NativeMtaReportListener;

import java.util.HashMap;

/**
 * Reports from scripts, each handed to the app's listener as a map.
 */
public class JDReactNativeMtaReportModule extends ReactContextBaseJavaModule {

    /**
     * Set once by the constructor and used by every report method, so it must not be null.
     */
    private final NativeMtaReportListener listener;

    public JDReactNativeMtaReportModule(ReactApplicationContext reactContext, NativeMtaReportListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    /**
     * A null argument from the script stays null, so the listener must accept a null map.
     * Otherwise nested maps and arrays are converted by ReadableMap.toHashMap, and numbers arrive
     * as Double.
     */
    private static HashMap toMap(ReadableMap args) {
        return args == null ? null : args.toHashMap();
    }

    @ReactMethod
    public void sendPvData(ReadableMap args) {
        // The listener receives the converted map and nothing is returned to the script.
        listener.sendPvData(toMap(args));
    }

    @ReactMethod
    public void sendClickData(ReadableMap args) {
        listener.sendClickData(toMap(args));
    }

    @ReactMethod
    public void sendExposureData(ReadableMap args) {
        listener.sendExposureData(toMap(args));
    }

    @ReactMethod
    public void sendClickDataWithJsonParam(ReadableMap args) {
        listener.sendClickDataWithJsonParam(toMap(args));
    }

    @ReactMethod
    public void sendExposureDataWithJsonParam(ReadableMap args) {
        listener.sendExposureDataWithJsonParam(toMap(args));
    }

    @ReactMethod
    public void savePageInfoWithSKU(ReadableMap args) {
        listener.savePageInfoWithSKU(toMap(args));
    }

    @ReactMethod
    public void sendCommonData(ReadableMap args) {
        listener.sendCommonData(toMap(args));
    }

    @ReactMethod
    public void sendVirtualOrderData(ReadableMap args) {
        listener.sendVirtualOrderData(toMap(args));
    }

    @ReactMethod
    public void sendCommonDataWithExt(ReadableMap args) {
        listener.sendCommonDataWithExt(toMap(args));
    }

    @Override
    public String getName() {
        // Scripts look up the module by this exact name, so changing it breaks their calls.
        return "JDReactNativeMtaReportModule";
    }
}
