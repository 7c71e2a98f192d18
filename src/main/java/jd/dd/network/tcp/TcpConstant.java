package jd.dd.network.tcp;

import jd.dd.config.ConfigCenter;

/**
 * Constants of the IM protocol and the urls of its HTTP services. The urls hang off the IM HTTP
 * gateway that the {@code dd.http.gateway} setting names (see {@link jd.dd.config.EnvConfig}).
 */
public class TcpConstant {
    public static final String CLIENT_TYPE = "android";
    public static final String OS = "android";
    /** This build is the sellers' version. */
    public static final boolean IS_SELLER_VERSION = true;

    private static final String GATEWAY = ConfigCenter.mEnvConfig.domain().HOST_HTTP();

    /**
     * Prefix of the urls of the IM's own service hosts ({@code HTTP_TYPE + host + path}): they are
     * all reached through the IM gateway, which takes the host as the first part of the path.
     */
    public static final String HTTP_TYPE = GATEWAY + "/";

    public static final String DOMAIN_PLUGIN = GATEWAY + "/plugin";
    public static final String DOMAIN_FILE = GATEWAY + "/file";
    public static final String DOMAIN_VERIFY_URL = GATEWAY + "/verify";
    public static final String DOMAIN_VERIFY_JUMP_URL = GATEWAY + "/verify/jump?from=dd";
    public static final String GET_PRODUCTINFO_BY_PID = GATEWAY + "/product/info";
    public static final String HISTORY_CHAT_MESSAGE = GATEWAY + "/history/chat";
    public static final String HTTP_URL_INFO = GATEWAY + "/url/info";
    public static final String TRACKER_LOCATE_HOST = GATEWAY + "/tracker/locate";
}
