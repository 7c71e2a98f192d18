package com.weltetia.jdreact.plugin.audio;

/**
 * The app's side of audio recording for the multimedia module.
 */
public class JDReactNativeAudioRecordListener {
}
