/*
 * HTTP request that fetches client navigation data. buidReqParams assembles and signs the query,
 * and parseResult stores the returned RSA public key, client IP and server time for later
 * requests. The client IP saved under CLIENT_IP_KEY is what NewLoginPacket reads when it builds
 * its login body.
 */
package com.meltatix.login.entity.packet;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.application.JmApp;
import com.meltatix.protocol.http.HttpRequest;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class ClientNavigationPacket extends HttpRequest {
    public ClientNavigationPacket(String token, String appKey, String apiVersion) {
        super(token, appKey, apiVersion);
        name = "GetPublicKeyPacket";
        cmd = 175;
    }

    @Override
    public Map<String, String> buidReqParams() {
        String timestamp = AppUtils2.getCurrentTime();
        final Map<String, String> paramMap = new HashMap<>();
        paramMap.put("360buy_param_json", "eyIxIjoiMSJ9");
        paramMap.put("access_token", token);
        paramMap.put("app_key", appKey);
        paramMap.put("method", getMethod());
        paramMap.put("platform", "android");
        paramMap.put("timestamp", timestamp);
        paramMap.put("v", getApiVersion());

        // The signature is computed over the parameters without sign, then sign is added to a
        // copy, so the map sent is the seven parameters plus sign.
        final Map<String, String> signMap = new HashMap<>();
        signMap.putAll(paramMap);
        final String sign = getSign(paramMap);
        signMap.put("sign", sign);
        return signMap;
    }

    @Override
    public void parseResult(String content) {
        final JSONObject contentObj = JSON.parseObject(content);
        final String publicKey = contentObj.getString("publicKey");
        if (!TextUtils.isEmpty(publicKey)) {
            AppUtils2.setRsaPublicKey(publicKey);
        }

        String clientIp = contentObj.getString("clientIp");
        if (TextUtils.isEmpty(clientIp)) {
            clientIp = "00.00.00.00";
        }
        PreferenceUtils.saveDataStr(JmApp.getAppContext(), "CLIENT_IP_KEY", clientIp);
        // publicKey and serverTime are saved only when present, so a value saved earlier survives
        // a reply that omits them.
        final String serverTime = contentObj.getString("serverTime");
        if (!TextUtils.isEmpty(serverTime)) {
            AppUtils2.saveServerTime(serverTime);
        }
    }

    @Override
    public String getMethod() {
        return "jm.ClientNavigation.clientNavigation";
    }
}
