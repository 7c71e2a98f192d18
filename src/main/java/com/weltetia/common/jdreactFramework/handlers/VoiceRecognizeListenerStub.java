package com.weltetia.common.jdreactFramework.handlers;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeVoiceRecognizeModule;

/**
 * 音频识别
 */
public class VoiceRecognizeListenerStub implements JDReactNativeVoiceRecognizeModule.NativeVoiceRecognizeListener {
}
