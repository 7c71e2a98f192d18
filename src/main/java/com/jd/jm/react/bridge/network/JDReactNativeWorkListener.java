package com.jd.jm.react.bridge.network;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeNetworkModule;

/**
 * The app's network listener for the seller network module; requests go through the module's own
 * HTTP client and the TCP connection.
 */
public class JDReactNativeWorkListener implements JDReactNativeNetworkModule.NativeNetworkListener {
}
