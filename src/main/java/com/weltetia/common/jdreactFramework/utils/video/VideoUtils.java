package com.weltetia.common.jdreactFramework.utils.video;

/**
 * Shared names of the video helpers.
 */
public class VideoUtils {

    public static final String TAG = "JDReactVideo";
}
