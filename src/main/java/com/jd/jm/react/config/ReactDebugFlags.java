package com.jd.jm.react.config;

public class ReactDebugFlags {

    /**
     * 调试模式
     */
    public static boolean isDebugMode;

    /**
     * 为 true 时虚拟域名使用 beta 环境
     */
    public static boolean isBeta;

    /**
     * 调试下载开关
     */
    public static boolean isDownloadDebug;

    /**
     * Volume-down stands in for the menu key while debugging (the debug page's volume switch).
     */
    public static boolean volumeKeyEnabled;

    /**
     * Debugging is on (follows the debug page's volume switch).
     */
    public static boolean debugEnabled;
}
