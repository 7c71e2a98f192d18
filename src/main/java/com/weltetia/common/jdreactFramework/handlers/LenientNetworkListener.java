/*
 * Network listener for the React Native network module that owns a single OkHttp client, built
 * with default builder settings when the listener is constructed.
 */
package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeNetworkModule;

import okhttp3.OkHttpClient;

public class LenientNetworkListener implements JDReactNativeNetworkModule.NativeNetworkListener {
    OkHttpClient client;

    public LenientNetworkListener() {
        client = createClient();
    }

    private OkHttpClient createClient() {
        return new OkHttpClient.Builder().build();
    }
}
