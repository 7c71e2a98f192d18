// Stand-in for the gateway-sign SDK's URL signer: sign(url, body, secret) appends "&sign=" with the lowercase hex
// HMAC-SHA256, keyed by the secret, of the body followed by the url's "t" parameter.
package com.weltetia.sdk.gatewaysign;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GatewaySigner {

    public static String sign(String url, String body, String secret) {
        String t = Uri.parse(url).getQueryParameter("t");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((String.valueOf(body) + (t == null ? "" : t)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02x", b & 0xff));
            }
            return url + (url.contains("?") ? "&" : "?") + "sign=" + sign;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
