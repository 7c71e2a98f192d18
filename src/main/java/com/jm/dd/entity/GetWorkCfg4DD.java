/*
 * Request for the jm.dd.getWorkCfg4DD gateway method. DDHttpPacket turns the map below into the
 * JSON body and keeps the reply as raw text for getRespObj.
 */
package com.jm.dd.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the workbench configuration that the chat screens show for this vendor and account.
 */
public class GetWorkCfg4DD extends DDHttpPacket {

    private final String mVendorCode;
    private final String mPin;
    private final String mVersion;

    public GetWorkCfg4DD(String appKey, String vendorCode, String pin, String version) {
        super(appKey);
        mVendorCode = vendorCode;
        mPin = pin;
        mVersion = version;
    }

    @Override
    protected Map<String, Object> getParams() {
        // fastjson's JSON.toJSONString leaves out null values by default, so a null vendor code,
        // pin or version drops that key rather than sending null.
        Map<String, Object> params = new HashMap<>();
        params.put("vendorCode", mVendorCode);
        params.put("pin", mPin);
        // The version is sent under the key clientVersion, not version.
        params.put("clientVersion", mVersion);
        return params;
    }

    @Override
    public String getMethod() {
        return "jm.dd.getWorkCfg4DD";
    }
}
