package com.jd.un.push.fcm.entity;

/**
 * One packet of the push socket: the command code and its JSON body (before encryption).
 */
public class MessagePage {

    private short command;

    private String msgBody;

    public short getCommand() {
        return command;
    }

    public void setCommand(short command) {
        this.command = command;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }
}
