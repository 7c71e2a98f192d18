/*
 * Holds the push server host and port, overridable through system properties read once at class
 * load, plus fixed beta-environment values.
 */
package com.jd.un.push.fcm.command;

public class ServerConfig {
    // 服务器地址信息
    public static String host = System.getProperty("standin.push.host", "reports.example");
    public static String port = System.getProperty("standin.push.port", "2000");
    //BETA测试环境信息
    public static String betaHost = "beta-reports.example";
    public static String betaPort = "2000";
}
