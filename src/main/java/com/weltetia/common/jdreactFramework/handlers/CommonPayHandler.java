package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeCommonPayModule;

/**
 * The app's side of {@link JDReactNativeCommonPayModule}.
 */
public class CommonPayHandler implements JDReactNativeCommonPayModule.NativeCommonPayListener {
}
