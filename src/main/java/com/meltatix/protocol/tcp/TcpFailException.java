package com.meltatix.protocol.tcp;

import com.meltatix.protocol.http.HttpFailException;

/**
 * A TCP request that failed: timed out, not sent for want of network, or answered with an error.
 * Carries the command, the failure code (as text) and the message to show.
 */
public class TcpFailException extends HttpFailException {
    /**
     * Code of a request that got no answer in time.
     */
    public static final String CODE_TIMEOUT = "-1";
    /**
     * Code of a request not sent because the network is down.
     */
    public static final String CODE_NO_NETWORK = "-2";
    /**
     * Code of an answer that could not be read.
     */
    public static final String CODE_BAD_RESPONSE = "-3";

    private final int cmd;
    private final String code;
    private final String failMessage;
    private com.meltatix.tcp.ProtoPacket resp;

    public TcpFailException(int cmd, String code, String failMessage) {
        super("tcp cmd " + cmd + " failed [" + code + "] " + failMessage);
        this.cmd = cmd;
        this.code = code;
        this.failMessage = failMessage;
    }

    public int getCmd() {
        return cmd;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getFailMessage() {
        return failMessage;
    }

    /**
     * The server's answer when the failure came with one (its parsed message), else null.
     */
    public com.meltatix.tcp.ProtoPacket getResp() {
        return resp;
    }

    public TcpFailException setResp(com.meltatix.tcp.ProtoPacket resp) {
        this.resp = resp;
        return this;
    }
}
