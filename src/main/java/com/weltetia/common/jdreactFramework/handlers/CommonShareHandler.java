package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeCommonShareModule;

/**
 * The app's side of {@link JDReactNativeCommonShareModule}.
 */
public class CommonShareHandler implements JDReactNativeCommonShareModule.NativeCommonShareListener {
}
