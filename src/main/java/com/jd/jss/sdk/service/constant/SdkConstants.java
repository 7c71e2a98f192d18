/*
 * Shared, mutable static settings for the SDK; the request-signing code reads appType,
 * pathSeparator and serviceHost from here, and HMAC hashing reads charset.
 */
package com.jd.jss.sdk.service.constant;

public class SdkConstants {
    //user-agent
    public static String userAgent = "JSSSDK/2.0.7";
    public static String defaultHost = "172.17.55.82";
    //平台
    public static String platformName = "platform";
    public static String outLinkPointKey = "outLinkServicePoint";
    public static String pathSeparator = "/";
    public static String querySeparator = "?";
    //默认30秒
    public static int defaultTimeout = 30000;
    //默认10秒
    public static int shortTimeout = 10000;
	public static char separatorChar=' ';
	
	public static boolean verbose;
	public static String configFileName = "jss_config.properties";
	public static String hostNameKey = "HOST_NAME";
	public static String socketTimeoutKey = "SOCKET_TIME_OUT";
	public static String connectTimeoutKey = "CONNECT_TIME_OUT";
	public static String defaultSocketTimeout = "10000";
	public static String defaultConnectTimeout = "10000";
	
	public static String charset = "UTF-8";
	public static String serviceHost="storage.jd.com";
	/**
	 * appType selects the path that gets signed: 1 or 2 build "/" + tName + "/" + oName, and any
	 * other value, including the default 0, uses the request's raw URI path.
	 */
	public static int appType = 0;
	public static int retryCount = 0;
}
