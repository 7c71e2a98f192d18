/*
 * Static pass-throughs that forward messages, with or without a tag, to the matching info, warn,
 * error or debug method of Logger, with no formatting or filtering of their own.
 */
package com.jd.jm.util;

import com.jd.jm.logger.Logger;

/**
 * 日志输出工具
 */
public class LogUtil {
    public static void logInfo(String value){
        Logger.info(value);
    }
    public static void logInfoWithTag(String TAG, String value){
        Logger.info(TAG,value);
    }

    public static void logWarnWithTag(String TAG, String value){
        Logger.warn(TAG,value);
    }
    public static void logErrorWithTag(String TAG, String value){
        Logger.error(TAG,value);
    }
    public static void logWarn(String value){
        Logger.warn(value);
    }
    public static void logDebugWithTag(String TAG, String value){
        Logger.debug(TAG,value);
    }

}
