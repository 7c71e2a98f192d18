package com.meltatix.tcp;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.BaseResult;

/**
 * 协议返回结果封装
 */
public class ProtoPacket<T extends GeneratedMessageLite> extends BaseResult {
    private T message;
    /**
     * Command of the request this answers.
     */
    public int cmd;
    /**
     * 1001 when the server answered; otherwise the failure, 1000 when no answer came in time.
     */
    public int code;
    /**
     * Text of the failure.
     */
    public String msg;

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
