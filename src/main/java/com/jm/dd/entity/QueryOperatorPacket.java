package com.jm.dd.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the shop's operator (the platform staff member who looks after the vendor).
 */
public class QueryOperatorPacket extends DDHttpPacket {

    private final long mVenderId;

    public QueryOperatorPacket(String appKey, long venderId) {
        super(appKey);
        mVenderId = venderId;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("venderId", mVenderId);
        return params;
    }

    @Override
    public String getMethod() {
        return "jm.dd.queryOperatorByVenderId";
    }
}
