package com.meltatix.tcp;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.BaseResult;

/**
 * 协议返回结果封装
 */
public class ProtoPacket<T extends GeneratedMessageLite> extends BaseResult {
    private T message;

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
