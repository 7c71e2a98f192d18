package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeHelperModule;

/**
 * The app's side of {@link JDReactNativeHelperModule}.
 */
public class HelperHandler implements JDReactNativeHelperModule.NativeHelperListener {
}
