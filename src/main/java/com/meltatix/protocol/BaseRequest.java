/*
 * Base for protocol requests: it holds a command number, name, parameter provider and callback,
 * and subclasses supply buidReqParams to build the request object of type T. getReq is the entry
 * point. It builds the parameters and, while logging is on, keeps their text in reqBody so that
 * toString can show it. Equality and hash code depend on cmd alone, and a lazily created tag map
 * holds extra values per request.
 */
package com.meltatix.protocol;

import com.jd.jm.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T, P extends ParamProvider, C extends RequestListener> {
    /**
     * 命令字
     */
    public int cmd;
    /**
     * 回调ID
     */
    protected long callbackId = -1;
    /**
     * 回调对象
     */
    protected C requstCallback;
    /**
     * 请求名
     */
    protected String name;
    /**
     * 参数提供者
     */
    public P paramProvider;
    /**
     * 因果
     */
    public String cause;

    /**
     * 标识
     */
    private Map<String, Object> tagMap;

    // debug数据
    /**
     * 请求参数,可读
     */
    public String reqBody;

    /**
     * 获取请求参数
     *
     * @return 请求对象
     */
    public T getReq() {
        // Parameters are rebuilt on every call rather than cached.
        final T params = buidReqParams();
        if (Logger.isEnabled()) {
            reqBody = params.toString();
        }
        return params;
    }

    /**
     * 构建请求参数
     */
    public abstract T buidReqParams();

    @Override
    public String toString() {
        return "[cmd: " + cmd + "\n"
                + "name: " + name + "\n"
                + "body: " + reqBody + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Two requests with the same cmd are equal even if their name, parameters or callback
        // differ; hashCode returns cmd to stay consistent with this.
        if (obj == null || !(obj instanceof BaseRequest)) {
            return false;
        }
        BaseRequest other = (BaseRequest) obj;
        return this.cmd == other.cmd;
    }

    @Override
    public int hashCode() {
        return cmd;
    }

    public void setRequstCallback(C requstCallback) {
        this.requstCallback = requstCallback;
    }

    public C getRequstCallback() {
        return requstCallback;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void addTag(String key, Object value) {
        // The map is created on the first addTag, so a request that never gets tags holds none,
        // and getTag then returns null.
        if (tagMap == null) {
            tagMap = new HashMap<>();
        }
        tagMap.put(key, value);
    }
    public Object getTag(String key) {
        Object value = null;
        if (tagMap != null) {
            value = tagMap.get(key);
        }
        return value;
    }
}
