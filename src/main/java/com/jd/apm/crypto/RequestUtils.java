package com.jd.apm.crypto;

import android.net.Uri;
import android.util.Pair;

import com.jd.jm.util.Md5Util;

import java.util.Map;

/**
 * Where APM packets go and how they are signed. The APM server's address is the setting (system
 * property) {@code standin.apm.url}; each packet type has its path under it.
 */
public class RequestUtils {
    public static final String APM_URL_KEY = "standin.apm.url";

    /**
     * @return first: the host (for the Host header), second: the URL for the packet type.
     */
    public static Pair<String, String> resolveUrl(int packetType) {
        String base = System.getProperty(APM_URL_KEY, "http://127.0.0.1:18605");
        String path = packetType == 1 ? "/apm/heartbeat" : packetType == 13 ? "/apm/biz" : "/apm/packet/" + packetType;
        return new Pair<>(Uri.parse(base).getAuthority(), base + path);
    }

    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The project's MD5 sign (upper-case hex of the secret, each parameter's name and value sorted
     * by name, and the secret again).
     */
    public static String sign(Map<String, String> params, String secret) {
        return Md5Util.sign(params, secret).get("sign_key");
    }

    /**
     * The sign of business reports, over the parameters they hold when signed (appKey, moduleKey
     * and timestamp).
     */
    public static String signBiz(Map<String, String> params, String secret) {
        return sign(params, secret);
    }
}
