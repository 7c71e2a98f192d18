/*
 * Builds the standard parameter set for packets that send an encrypted body, and signs all of it.
 */
package com.jd.apm.packet;

import android.text.TextUtils;

import com.jd.apm.crypto.RequestUtils;

import java.util.Map;
import java.util.TreeMap;

public abstract class CommonPacket extends BasePacket {

    @Override
    protected Map<String, String> defaultParams() {
        // Keys stay sorted in the TreeMap. An empty body omits param, leaving appKey, platform,
        // version and timestamp.
        Map<String, String> params = new TreeMap<>();
        String body = getBody();
        if (!TextUtils.isEmpty(body)) {
            params.put("param", encodeParam(body));
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("platform", "android");
        params.put("version", getVersion());
        params.put("timestamp", RequestUtils.timestamp());
        return params;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = defaultParams();
        // sign is added after the map is complete, so it covers every other entry.
        params.put("sign", this.signParams(params));
        return params;
    }

    protected String signParams(Map<String, String> params) {
        return RequestUtils.sign(params, "YOUR_SIGN_SECRET");
    }
}
