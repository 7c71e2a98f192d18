/*
 * Outgoing TCP packet that tells the server whether the app moved to the foreground or the
 * background, and decodes the matching protobuf reply; it is never resent.
 */
package com.obdanor.entity;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.protocol.buf.LoginBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;

public class ReportForegroundPacket extends TcpPacket {
    private boolean foreground;

    public ReportForegroundPacket(boolean foreground){
        this.foreground = foreground;
        // The flag picks the command: true sends 1011 and parses a foreground reply, false sends
        // 1010 and parses a background reply.
        if (foreground)
            this.cmd = 1011;
        else
            this.cmd = 1010;
        this.format = 1;
        this.flag = 0;
        setName("ReportFBGroundPacket");
    }

    @Override
    public boolean isNeedResend() {
        return false;
    }

    @Override
    public GeneratedMessageLite parseResponse(byte[] data, ProtoPacket packet){
        try {
            if (foreground)
                return LoginBuf.LoginForegroundResp.parseFrom(data);
            else
                return LoginBuf.LoginBackgroundResp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // A malformed reply is printed and yields null, so callers must handle a null response.
        return null;
    }
}
