package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeMessageEventModule;

/**
 * The app's side of {@link JDReactNativeMessageEventModule}.
 */
public class MessageEventHandler implements JDReactNativeMessageEventModule.NativeMessageEventListener {
}
