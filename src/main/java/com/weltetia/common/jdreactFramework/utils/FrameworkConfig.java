/*
 * Holds app-wide settings in static fields: setAppInfo overwrites the id, version and channel,
 * which start as empty strings, while debug mode, offline mode and platform are private and only
 * readable through getters here.
 */
package com.weltetia.common.jdreactFramework.utils;

/**
 * 提供有关APP的配置
 */

public class FrameworkConfig {


    public static String appId = "";
    public static String appVersion = "";
    public static String appChannel = "";
    public static int buildCode = 0;
    public static boolean logEnabled = false;

    //平台标识
    private static String platform = "android";


    private static boolean debugMode = false;

    private static boolean offlineMode = false;


    /**
     * 初始化框架的配置
     * @param appId     应用程序ID
     * @param appVersion    应用程序版本号
     * @param appChanel     应用程序渠道号
     */
    public static void setAppInfo(String appId, String appVersion, String appChanel){
        // Values are stored as passed, so a null argument replaces the empty-string default with
        // null.
        FrameworkConfig.appId = appId;
        FrameworkConfig.appVersion = appVersion;
        FrameworkConfig.appChannel = appChanel;
    }


    public static boolean isDebugMode(){
        return debugMode;
    }

    public static boolean isOfflineMode(){
        return offlineMode;
    }


    public static String getPlatform() {
        return platform;
    }
}
