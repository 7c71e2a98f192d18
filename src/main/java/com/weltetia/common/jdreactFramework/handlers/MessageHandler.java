package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageModule;

/**
 * The app's side of {@link JDReactNativeMessageModule}.
 */
public class MessageHandler implements JDReactNativeMessageModule.NativeMessageListener {
}
