package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeDeviceInfoModule;

/**
 * The app's side of {@link JDReactNativeDeviceInfoModule}.
 */
public class DeviceInfoHandler implements JDReactNativeDeviceInfoModule.NativeDeviceInfoListener {
}
