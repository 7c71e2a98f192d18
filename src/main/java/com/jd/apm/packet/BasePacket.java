/*
 * Base for request packets. Subclasses supply the parameter map and the packet type; this class
 * resolves the url and host for that type and parses the JSON reply envelope. parseResponse reads
 * a code and calls parseResult with the result text when the code is "0". Otherwise it keeps the
 * zh_desc text from error_response. At the end it copies errorMessage into the HttpResult.
 */
package com.jd.apm.packet;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.apm.crypto.AesCipher;
import com.jd.apm.crypto.ApmLogger;
import com.jd.apm.crypto.RequestUtils;
import com.jd.apm.http.ApmRequest;
import com.jd.apm.http.HttpResult;

import java.util.Map;

public abstract class BasePacket {

    protected String version = "2.0";

    public String packetName;
    public String token;
    public boolean success;
    public String errorMessage;
    public String code;
    public String type;

    // first: value of the "host" header, second: request url
    public String buildRequestBody() {
        // The packet type chooses the url, and token is valid only after this call, so this must
        // run before token is read.
        Pair<String, String> ret = RequestUtils.resolveUrl(getPacketType());
        this.token = ret.first;
        return ret.second;
    }

    public int getPacketType() {
        return 0;
    }

    protected Map<String, String> defaultParams() {
        return null;
    }

    protected String getBody() {
        return "";
    }

    /**
     * Encrypts a parameter value with AesCipher under a fixed key; subclasses use it for the param
     * and clientInfo entries.
     */
    protected String encodeParam(String param) {
        String result;
        result = AesCipher.encryptString(param, "YOUR_ENCRYPT_KEY");
        return result;
    }

    public abstract Map<String, String> buildParams();

    public String getVersion() {
        return version;
    }

    public final void parseResponse(String responseBody, HttpResult responseit) {
        try {
            ApmLogger.log("JMAPM", "resp.id = " + responseit.requestId + " and ApmPacket-->(" + packetName + ")parseResponse respBody = " + responseBody);
            if (!TextUtils.isEmpty(responseBody)) {
                JSONObject object = JSON.parseObject(responseBody);
                code = object.getString("code");
                if (!TextUtils.isEmpty(code)) {
                    // success is set to true only here and set to false only in the catch below,
                    // so a non-zero code leaves whatever value it already had.
                    if (code.equalsIgnoreCase(ApmRequest.SUCCESS_CODE)) {
                        success = true;
                        type = object.getString("type");
                        String result = object.getString("result");
                        parseResult(result);
                    } else {
                        // If error_response is absent, getJSONObject returns null and the next
                        // line throws, which the catch turns into success being false.
                        JSONObject errorJSONObject = object.getJSONObject("error_response");
                        String error = errorJSONObject.getString("zh_desc");
                        if (!TextUtils.isEmpty(error)) {
                            errorMessage = error;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        // This runs on every path, so error is null when no description was found.
        responseit.error = errorMessage;

    }

    public void parseResult(String result) {

    }
}
