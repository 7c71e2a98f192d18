package com.jm.dd.entity;

import com.alibaba.fastjson.JSON;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.protocol.http.HttpRequest;

import java.util.Map;

/**
 * A gateway request of the chat module. The business parameters go as JSON; the result is kept
 * as the raw JSON text the chat screens parse themselves.
 */
public abstract class DDHttpPacket extends HttpRequest {

    private String mResult;

    protected DDHttpPacket(String appKey) {
        super(PinUserCache.getInstance().getPinSuffix(), appKey, APP_SECRET);
        name = getClass().getSimpleName();
    }

    /**
     * The business parameters of this request.
     */
    protected abstract Map<String, Object> getParams();

    @Override
    public String createRequestParams() {
        return JSON.toJSONString(getParams());
    }

    @Override
    public void parseResult(String result) {
        mResult = result;
    }

    /**
     * The result of a successful request, as JSON text.
     */
    public String getRespObj() {
        return mResult;
    }
}
